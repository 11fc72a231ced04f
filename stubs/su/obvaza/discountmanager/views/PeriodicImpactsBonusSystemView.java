// Stand-in for the discount manager's view of periodic bonus impacts (cash server only; not rebuilt here):
// an empty bonus view under its id.
package su.obvaza.discountmanager.views;

public class PeriodicImpactsBonusSystemView extends BonusView {

	public static final String ID = "su.obvaza.discountmanager.views.periodicimpactsbonussystemview";
}
