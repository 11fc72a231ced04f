/*
 * Maps a hotkeyinvent row that binds a hot key to a goods code. The plain columns hotkeycode and
 * inventcode are the values that get written, while the HotKey, Invent and Barcodes references are
 * read-only joins over those same columns. The inventcode is matched both against the tmc code
 * column and against the Barcodes key, and getInventname takes the name from whichever join found
 * a row. Rows get an id generated by the database, and equality uses that id.
 */
package ru.selnedor.cashadmin.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "hotkeyinvent")
public class HotKeyInvent implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "id")
	private Integer id;
	@Column(name = "hotkeyinventid")
	private Integer hotkeyinventid;
	/**
	 * This column is the one Hibernate writes; the hotkey join below reads the same column but is
	 * non-insertable and non-updatable, so changing only the reference would not be saved.
	 */
	@Column(name = "hotkeycode")
	private Integer hotkeycode;
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "hotkeycode", insertable = false, updatable = false)
	private HotKey hotkey;
	@Column(name = "inventcode")
	private String inventcode;
	/**
	 * Joined on Invent's code column rather than its bcode primary key; with
	 * NotFoundAction.IGNORE, a code that has no tmc row leaves invent null instead of failing the
	 * load.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "inventcode", referencedColumnName = "code", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Invent invent;
	/**
	 * The same inventcode is also looked up as the key of Barcodes, so either join, or both, may
	 * stay null.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "inventcode", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	private Barcodes barcode;
	@Column(name = "updatetime", insertable = false, updatable = false)
	@Temporal(TemporalType.TIMESTAMP)
	private Date updateTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getHotkeyinventid() {
		return hotkeyinventid;
	}

	public void setHotkeyinventid(Integer hotkeyinventid) {
		this.hotkeyinventid = hotkeyinventid;
	}

	public Integer getHotkeycode() {
		return hotkeycode;
	}

	public void setHotkeycode(Integer hotkeycode) {
		this.hotkeycode = hotkeycode;
	}

	public HotKey getHotkey() {
		return hotkey;
	}

	public void setHotkey(HotKey hotkey) {
		this.hotkey = hotkey;
		// Copies the code into the written column because the join itself is never saved; passing
		// null clears the code as well.
		this.hotkeycode = hotkey == null ? null : hotkey.getHotkeycode();
	}

	public String getInventcode() {
		return inventcode;
	}

	public void setInventcode(String inventcode) {
		this.inventcode = inventcode;
	}

	public Invent getInvent() {
		return invent;
	}

	public void setInvent(Invent invent) {
		this.invent = invent;
	}

	public Barcodes getBarcode() {
		return barcode;
	}

	public void setBarcode(Barcodes barcode) {
		this.barcode = barcode;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * Prefers the tmc name and falls back to the Barcodes name, returning null when neither join
	 * found a row; for example, a code present only in Barcodes yields that barcode's name.
	 */
	public String getInventname() {
		if (invent != null)
			return invent.getName();
		return barcode == null ? null : barcode.getName();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// The id stays null until the identity insert, so an unsaved row equals only itself, and
		// hashCode uses the identity hash to match.
		if (!(obj instanceof HotKeyInvent) || id == null) return false;
		HotKeyInvent o = (HotKeyInvent) obj;
		return Objects.equals(id, o.id);
	}

	@Override
	public int hashCode() {
		return id == null ? System.identityHashCode(this) : Objects.hash(id);
	}
}
