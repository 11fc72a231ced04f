/*
 * Parses or builds a cash server build identifier made of an optional integer and a stable or
 * testing type; toString joins them as, for example, "1234-testing".
 */
package ru.selnedor.cashadmin.domain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Номер сборки кассового сервера, например "1234" или "1234-testing".
 */
public class BuildNumber {

	public enum BuildType {
		stable, testing
	}

	private static final Pattern NUMBER = Pattern.compile("\\d+");

	private final Integer number;

	private final BuildType buildType;

	public BuildNumber(Integer number, BuildType buildType) {
		this.number = number;
		this.buildType = buildType;
	}

	/**
	 * Uses the first run of digits anywhere in the text, and marks testing when the lowercased
	 * text contains "testing". For example, "Build 1234-Testing" gives 1234 and testing, while
	 * null or "abc" gives a null number and stable. A digit run beyond int range makes
	 * Integer.valueOf throw.
	 */
	public static BuildNumber parse(String text) {
		String s = text == null ? "" : text;
		Matcher m = NUMBER.matcher(s);
		Integer number = m.find() ? Integer.valueOf(m.group()) : null;
		BuildType type = s.toLowerCase().contains(BuildType.testing.name()) ? BuildType.testing : BuildType.stable;
		return new BuildNumber(number, type);
	}

	public Integer getNumber() {
		return number;
	}

	public BuildType getBuildType() {
		return buildType;
	}

	@Override
	public String toString() {
		return number + "-" + buildType;
	}
}
