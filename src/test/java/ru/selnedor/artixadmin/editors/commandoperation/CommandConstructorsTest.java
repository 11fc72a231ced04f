/*
 * Checks that three command page constructors, given a stored parameter value, give back exactly
 * the same command string once their controls exist. Each value ends with a title containing '&',
 * '=' and '?', the characters that delimit the query, so any split on them that does not rejoin
 * the title would change the result.
 */
package ru.selnedor.artixadmin.editors.commandoperation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;
import ru.selnedor.cashadmin.domain.Command;

/** SWT under DISPLAY=:99. */
class CommandConstructorsTest {

	/** A stored command opened for editing gives back the same command: a title with '&', '=' or '?' included. */
	@Test
	void storedCommandWithDelimitersInItsTitleReadsBackWhole() {
		// Holds '=' twice, '&' and '?' among Cyrillic words.
		String title = "title=Чай & кофе = 2? Да";
		// The shell command also carries the fragment "#-v" after the title, which must come back
		// in the same place.
		assertReadsBack(new ShellConstructor(parameter("shell:///bin/run?shift=selected&document=last&interactive=true&" + title + "#-v"), false),
				"shell:///bin/run?shift=selected&document=last&interactive=true&" + title + "#-v");
		assertReadsBack(new ReportConstructor(parameter("report://z.xml?out=print&document=current&shift=selected&" + title), false),
				"report://z.xml?out=print&document=current&shift=selected&" + title);
		assertReadsBack(new FRdocConstructor(parameter("frdoc://frzreport?mode=repeat&" + title), false),
				"frdoc://frzreport?mode=repeat&" + title);
	}

	/**
	 * Links the parameter to an action whose command is named COMMAND_OPERATION; value is the
	 * stored command text.
	 */
	private static Actionparameter parameter(String value) {
		Command command = new Command();
		command.setCommandname("COMMAND_OPERATION");
		Cmaction action = new Cmaction();
		action.setCommand(command);
		Actionparameter parameter = new Actionparameter();
		parameter.setCmaction(action);
		parameter.setParametervalue(value);
		return parameter;
	}

	/**
	 * The command is read only after createControl has built the page's widgets on the shell. The
	 * cast requires every page passed here to also implement CommandConstructor.
	 */
	private static void assertReadsBack(WizardPage page, String command) {
		Shell shell = new Shell(Display.getDefault());
		page.createControl(shell);
		assertEquals(command, ((CommandConstructor) page).getCommand());
		shell.dispose();
	}
}
