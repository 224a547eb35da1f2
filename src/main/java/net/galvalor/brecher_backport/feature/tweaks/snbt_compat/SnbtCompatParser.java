/*
 * Parses SNBT text from a Brigadier StringReader into nested class_2520 values: compounds, lists,
 * B/I/L typed arrays, numbers with radix and type suffixes, quoted strings with escapes,
 * true/false, and the builtin calls bool(x) and uuid(s). The public entry points create a Parser
 * that owns the reader, and all of its methods advance that one shared cursor by recursive
 * descent. readValue dispatches on the next character, and containers recurse through readValue
 * with a growing depth. Number tokens are assembled piece by piece from the reader and then
 * classified by the INTEGER and FLOAT patterns. Any failure is raised as a CommandSyntaxException
 * that carries the current cursor position.
 */
package net.galvalor.brecher_backport.feature.tweaks.snbt_compat;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2479;
import net.minecraft.class_2481;
import net.minecraft.class_2487;
import net.minecraft.class_2489;
import net.minecraft.class_2494;
import net.minecraft.class_2495;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2501;
import net.minecraft.class_2503;
import net.minecraft.class_2514;
import net.minecraft.class_2516;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_4844;

/**
 * 1.21.5 SNBT parser backport.
 *
 * Follows 1.21.5 Minecraft's strict escape, empty-key, heterogeneous-list, and builtin rules.
 */
public final class SnbtCompatParser {
	/**
	 * Limit on the depth passed to readValue and readCompound. Both entry points start at 0, and
	 * every container passes depth + 1 to its children, so any value read at a depth above 512 is
	 * rejected.
	 */
	private static final int MAX_DEPTH = 512;
	/**
	 * createWithContext attaches the reader's input and cursor to each error, and every message
	 * gets the same fixed prefix.
	 */
	private static final DynamicCommandExceptionType ERROR = new DynamicCommandExceptionType(
		detail -> class_2561.method_43470("Invalid 1.21.5 SNBT: " + detail)
	);
	/**
	 * Groups: 1 is the sign, 2/3 the hex prefix and digits, 4/5 the binary prefix and digits, 6
	 * the decimal digits, and 7 an optional suffix. The suffix is either a bare type letter or one
	 * of u/s followed by a type letter, such as "ub" or "sl".
	 */
	private static final Pattern INTEGER = Pattern.compile(
		"([+-]?)(?:(0[xX])([0-9a-fA-F_]+)|(0[bB])([01_]+)|([0-9][0-9_]*))([uU][bBsSiIlL]|[sS][bBsSiIlL]|[bBsSiIlL])?"
	);
	/**
	 * Matches the mantissa as digits with an optional fraction, or as a fraction that starts with
	 * a dot, then an optional exponent and an optional f/d suffix. Underscores are checked
	 * separately in validateFloatSeparators.
	 */
	private static final Pattern FLOAT = Pattern.compile(
		"([+-]?)(?:(?:[0-9][0-9_]*)(?:\\.[0-9_]*)?|\\.[0-9][0-9_]*)(?:[eE][+-]?[0-9][0-9_]*)?[fFdD]?"
	);

	private SnbtCompatParser() {
	}

	/**
	 * Reads one compound starting at the reader's cursor and leaves the cursor just after its
	 * closing brace. Any text that follows is left for the caller.
	 */
	public static class_2487 parseCompound(StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
		return new Parser(reader).readCompound(0);
	}

	/**
	 * Reads a single value of any kind at depth 0, leaving the cursor after it.
	 */
	public static class_2520 parseValue(StringReader reader) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
		return new Parser(reader).readValue(0);
	}

	/**
	 * Holds the one reader that every method reads from, so call order matters. Each helper
	 * consumes input, and helpers that only look ahead save the cursor and restore it.
	 */
	private static final class Parser {
		private final StringReader reader;

		private Parser(StringReader reader) {
			this.reader = reader;
		}

		/**
		 * After each comma, the loop condition tries '}' again, so a trailing comma as in "{a:1,}"
		 * is accepted. Duplicate keys go through method_10566 in input order.
		 */
		private class_2487 readCompound(int depth) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			checkDepth(depth);
			expect('{');
			class_2487 result = new class_2487();
			skipWhitespace();
			if (take('}')) {
				return result;
			}

			do {
				String key = readKey();
				// readKey already rejects an empty unquoted key, but a quoted key "" comes back
				// empty and is caught here.
				if (key.isEmpty()) {
					throw error("empty compound key");
				}
				expect(':');
				result.method_10566(key, readValue(depth + 1));
				skipWhitespace();
				if (take('}')) {
					return result;
				}
				expect(',');
				skipWhitespace();
			} while (!take('}'));
			return result;
		}

		/**
		 * Compounds keep the caller's depth because the check has already been done here. Anything
		 * other than a brace, a bracket or a quote falls through to the number and word path.
		 */
		private class_2520 readValue(int depth) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			checkDepth(depth);
			skipWhitespace();
			if (!reader.canRead()) {
				throw error("expected value");
			}
			char next = reader.peek();
			return switch (next) {
				case '{' -> readCompound(depth);
				case '[' -> readListOrArray(depth);
				case '"', '\'' -> class_2519.method_23256(readQuotedString());
				default -> readScalarOrBuiltin(depth);
			};
		}

		/**
		 * The type letter is only an array prefix when ';' follows. Otherwise the cursor is
		 * rewound, so "[I, 1]" becomes a list of the word "I" and the int 1.
		 */
		private class_2520 readListOrArray(int depth) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			expect('[');
			skipWhitespace();
			int arrayPrefixStart = reader.getCursor();
			if (reader.canRead() && (reader.peek() == 'B' || reader.peek() == 'I' || reader.peek() == 'L')) {
				char type = reader.read();
				skipWhitespace();
				if (reader.canRead() && reader.peek() == ';') {
					reader.skip();
					return readArray(type);
				}
			}
			reader.setCursor(arrayPrefixStart);

			java.util.List<class_2520> values = new java.util.ArrayList<>();
			// An empty list returns directly, without going through createSerializableList.
			if (take(']')) {
				return new class_2499();
			}
			do {
				values.add(readValue(depth + 1));
				skipWhitespace();
				if (take(']')) {
					return createSerializableList(values);
				}
				expect(',');
				skipWhitespace();
			} while (!take(']'));
			return createSerializableList(values);
		}

		/**
		 * Elements are read with the array's letter as the default integer type, so in "[B; 1, 2]"
		 * each element gets type 'b' unless it carries its own suffix.
		 */
		private class_2520 readArray(char type) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			skipWhitespace();
			java.util.List<class_2514> values = new java.util.ArrayList<>();
			if (take(']')) {
				return createArray(type, values);
			}

			do {
				class_2520 value = readNumber(type);
				// Floating results (class_2494 from an f suffix, class_2489 otherwise) are
				// rejected here, before the per-type check in createArray.
				if (!(value instanceof class_2514 number)
					|| value instanceof class_2494 || value instanceof class_2489) {
					throw error("expected integer array element");
				}
				values.add(number);
				skipWhitespace();
				if (take(']')) {
					return createArray(type, values);
				}
				expect(',');
				skipWhitespace();
			} while (!take(']'));
			return createArray(type, values);
		}

		/**
		 * Checks each element's class against the target width: 'B' accepts only 'b'-typed
		 * numbers, 'I' also accepts 's' and 'i', and 'L' also accepts 'l'. So "[I; 1s]" is
		 * accepted, while "[B; 1]" fails only if the 1 carries an explicit wider suffix such as
		 * 1i.
		 */
		private class_2520 createArray(char type, java.util.List<class_2514> values) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			return switch (type) {
				case 'B' -> {
					byte[] result = new byte[values.size()];
					for (int i = 0; i < values.size(); i++) {
						class_2514 value = values.get(i);
						if (!(value instanceof class_2481)) {
							throw error("invalid byte-array element type");
						}
						result[i] = value.method_10698();
					}
					yield new class_2479(result);
				}
				case 'I' -> {
					int[] result = new int[values.size()];
					for (int i = 0; i < values.size(); i++) {
						class_2514 value = values.get(i);
						if (!(value instanceof class_2481) && !(value instanceof class_2516)
							&& !(value instanceof class_2497)) {
							throw error("invalid int-array element type");
						}
						result[i] = value.method_10701();
					}
					yield new class_2495(result);
				}
				case 'L' -> {
					long[] result = new long[values.size()];
					for (int i = 0; i < values.size(); i++) {
						class_2514 value = values.get(i);
						if (!(value instanceof class_2481) && !(value instanceof class_2516)
							&& !(value instanceof class_2497) && !(value instanceof class_2503)) {
							throw error("invalid long-array element type");
						}
						result[i] = value.method_10699();
					}
					yield new class_2501(result);
				}
				default -> throw error("invalid array type " + type);
			};
		}

		/**
		 * Text beginning with +, -, . or a digit always goes down the number path, so such text
		 * can never become an unquoted string.
		 */
		private class_2520 readScalarOrBuiltin(int depth) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			skipWhitespace();
			if (reader.canRead() && canStartNumber(reader.peek())) {
				return readNumber(null);
			}
			int start = reader.getCursor();
			String token = reader.readUnquotedString();
			if (token.isEmpty()) {
				throw error("expected value");
			}
			int afterToken = reader.getCursor();
			skipWhitespace();
			// A word followed by optional whitespace and '(' is a builtin call. This check runs
			// before the true/false test, so "true(1)" is reported as an unknown operation.
			if (take('(')) {
				return readBuiltin(token, depth);
			}
			// Rewinds over the whitespace skipped while looking for '(' so that the caller sees
			// it.
			reader.setCursor(afterToken);
			// Case-insensitive, so "TRUE" and "False" also yield the two fixed class_2481
			// constants.
			if (token.equalsIgnoreCase("true")) {
				return class_2481.field_21027;
			}
			if (token.equalsIgnoreCase("false")) {
				return class_2481.field_21026;
			}
			if (start == reader.getCursor()) {
				throw error("expected value");
			}
			return class_2519.method_23256(token);
		}

		/**
		 * Builds a token from the sign, digits, fraction, exponent and suffix, allowing whitespace
		 * between parts but never adding it to the token. For example, "- 1 . 5 f" gives the token
		 * "-1.5f". Each optional part saves the cursor first and rewinds if that part is absent,
		 * so whitespace after the number stays unread.
		 */
		private class_2520 readNumber(Character defaultIntegerType) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			StringBuilder token = new StringBuilder();
			if (reader.canRead() && (reader.peek() == '+' || reader.peek() == '-')) {
				token.append(reader.read());
				skipWhitespace();
			}

			boolean floating = false;
			if (reader.canRead() && reader.peek() == '.') {
				token.append(reader.read());
				skipWhitespace();
				token.append(readNumeral(10, true));
				floating = true;
			} else {
				String whole = readNumeral(10, true);
				token.append(whole);
				int componentStart = reader.getCursor();
				skipWhitespace();
				// A lone "0" followed by x/X or b/B tries the hex or binary form before any
				// fraction or suffix is considered.
				if ("0".equals(whole) && reader.canRead()
					&& (reader.peek() == 'x' || reader.peek() == 'X'
					|| reader.peek() == 'b' || reader.peek() == 'B')) {
					char prefix = reader.read();
					skipWhitespace();
					int radix = prefix == 'x' || prefix == 'X' ? 16 : 2;
					// Hex digits include b, d, e and f, so "0x1b" reads the digits "1b" and gives
					// the int 27 rather than a byte. Hex digits are mandatory, so "0x" alone
					// raises "expected numeric digits".
					String digits = readNumeral(radix, radix == 16);
					// Binary is only taken when at least one digit follows and the digits do not
					// start or end with '_'. Otherwise the reader rewinds to just after the "0",
					// so "0b" becomes the byte 0 through the suffix path.
					if (radix == 16 || !digits.isEmpty()
						&& digits.charAt(0) != '_' && digits.charAt(digits.length() - 1) != '_') {
						token.append(prefix).append(digits);
						return parseNumberWithIntegerSuffix(token, defaultIntegerType);
					}
				}
				reader.setCursor(componentStart);

				componentStart = reader.getCursor();
				skipWhitespace();
				if (reader.canRead() && reader.peek() == '.') {
					token.append(reader.read());
					skipWhitespace();
					// Digits after the dot are optional, so "1." is a valid double.
					token.append(readNumeral(10, false));
					floating = true;
				} else {
					reader.setCursor(componentStart);
				}
			}

			int exponentStart = reader.getCursor();
			skipWhitespace();
			if (reader.canRead() && (reader.peek() == 'e' || reader.peek() == 'E')) {
				token.append(reader.read());
				skipWhitespace();
				if (reader.canRead() && (reader.peek() == '+' || reader.peek() == '-')) {
					token.append(reader.read());
					skipWhitespace();
				}
				token.append(readNumeral(10, true));
				floating = true;
			} else {
				reader.setCursor(exponentStart);
			}

			if (floating) {
				int suffixStart = reader.getCursor();
				skipWhitespace();
				if (reader.canRead() && isFloatSuffix(reader.peek())) {
					token.append(reader.read());
				} else {
					reader.setCursor(suffixStart);
				}
				return parseNumber(token.toString(), defaultIntegerType);
			}

			int suffixStart = reader.getCursor();
			skipWhitespace();
			// A plain integer with an f or d suffix becomes floating, so "3f" gives a float and
			// "3d" a double.
			if (reader.canRead() && isFloatSuffix(reader.peek())) {
				token.append(reader.read());
				return parseNumber(token.toString(), defaultIntegerType);
			}
			reader.setCursor(suffixStart);
			return parseNumberWithIntegerSuffix(token, defaultIntegerType);
		}

		/**
		 * A lone 'u' is not a suffix: the cursor is rewound to before it and the number is parsed
		 * without a suffix. A lone 's' is kept as the short type, so "5s" gives a short and "5sb"
		 * gives a signed byte.
		 */
		private class_2520 parseNumberWithIntegerSuffix(StringBuilder token, Character defaultIntegerType)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			int suffixStart = reader.getCursor();
			skipWhitespace();
			if (!reader.canRead() || !isIntegerSuffixStart(reader.peek())) {
				reader.setCursor(suffixStart);
				return parseNumber(token.toString(), defaultIntegerType);
			}

			char first = reader.read();
			if (first == 'u' || first == 'U' || first == 's' || first == 'S') {
				int secondStart = reader.getCursor();
				skipWhitespace();
				if (reader.canRead() && isIntegerType(reader.peek())) {
					token.append(first).append(reader.read());
					return parseNumber(token.toString(), defaultIntegerType);
				}
				reader.setCursor(secondStart);
				if (first == 'u' || first == 'U') {
					reader.setCursor(suffixStart);
					return parseNumber(token.toString(), defaultIntegerType);
				}
			}
			token.append(first);
			return parseNumber(token.toString(), defaultIntegerType);
		}

		/**
		 * Accepts '_' in any position here. Edge underscores are rejected later by validateDigits
		 * or validateFloatSeparators.
		 */
		private String readNumeral(int radix, boolean required)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			int start = reader.getCursor();
			while (reader.canRead() && isNumeralCharacter(reader.peek(), radix)) {
				reader.skip();
			}
			if (required && start == reader.getCursor()) {
				throw error("expected numeric digits");
			}
			return reader.getString().substring(start, reader.getCursor());
		}

		/**
		 * Arguments are full values read one level deeper, and a trailing comma before ')' is
		 * accepted. Dispatch uses the exact name and the argument count, so "bool()" or "Bool(1)"
		 * fall through to the "no such operation" error.
		 */
		private class_2520 readBuiltin(String name, int depth)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			java.util.List<class_2520> arguments = new java.util.ArrayList<>();
			skipWhitespace();
			if (!take(')')) {
				do {
					arguments.add(readValue(depth + 1));
					skipWhitespace();
					if (take(')')) {
						break;
					}
					expect(',');
					skipWhitespace();
				} while (!take(')'));
			}

			if (name.equals("bool") && arguments.size() == 1) {
				class_2520 argument = arguments.getFirst();
				if (argument instanceof class_2514 number) {
					// Any numeric argument, including true/false, maps to a class_2481 built from
					// whether its double value is non-zero, so bool(0.5) is true.
					return class_2481.method_23234(number.method_10697() != 0.0);
				}
				throw error("bool/1 expects a number or boolean");
			}
			if (name.equals("uuid") && arguments.size() == 1 && arguments.getFirst() instanceof class_2519 arg) {
				try {
					// The UUID string is converted through class_4844.method_26275 into a
					// class_2495, the same type built for I-arrays.
					return new class_2495(class_4844.method_26275(UUID.fromString(arg.method_10714())));
				} catch (IllegalArgumentException ignored) {
					throw error("uuid/1 expects a valid UUID string");
				}
			}
			if (name.equals("uuid") && arguments.size() == 1) {
				throw error("uuid/1 expects a UUID string");
			}
			throw error("no such operation: " + name + "/" + arguments.size());
		}

		/**
		 * Single-argument form that passes no default integer type.
		 */
		private class_2520 parseNumber(String token) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			return parseNumber(token, null);
		}

		/**
		 * INTEGER is tried first. The extra checks in the float branch require a dot, an exponent
		 * or an f/d suffix before a token is taken as floating.
		 */
		private class_2520 parseNumber(String token, Character defaultIntegerType)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			Matcher integer = INTEGER.matcher(token);
			if (integer.matches()) {
				return parseInteger(integer, token, defaultIntegerType);
			}
			Matcher floating = FLOAT.matcher(token);
			if (floating.matches() && (token.indexOf('.') >= 0 || token.indexOf('e') >= 0
				|| token.indexOf('E') >= 0 || endsWithIgnoreCase(token, 'f') || endsWithIgnoreCase(token, 'd'))) {
				return parseFloat(token);
			}
			throw error("invalid number " + token);
		}

		/**
		 * Decimal is signed by default, while hex and binary are unsigned unless the suffix starts
		 * with 's'. For example, "0xFFFFFFFF" is parsed unsigned to the int -1, "-0x1" is
		 * rejected, and "-0x1si" gives -1.
		 */
		private class_2520 parseInteger(Matcher match, String token, Character defaultType)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			String sign = match.group(1);
			int radix;
			String digits;
			if (match.group(2) != null) {
				radix = 16;
				digits = match.group(3);
			} else if (match.group(4) != null) {
				radix = 2;
				digits = match.group(5);
			} else {
				radix = 10;
				digits = match.group(6);
			}
			validateDigits(reader, digits);
			digits = digits.replace("_", "");
			// Only a single decimal "0" may start with zero, so "007" fails. The check runs after
			// underscores are removed, so "0_7" fails too.
			if (radix == 10 && digits.length() > 1 && digits.charAt(0) == '0') {
				throw error("decimal numbers cannot have a leading zero");
			}

			String rawSuffix = match.group(7);
			String suffix = rawSuffix == null ? "" : rawSuffix.toLowerCase(Locale.ROOT);
			boolean explicitlySigned = suffix.length() == 2 && suffix.charAt(0) == 's';
			boolean explicitlyUnsigned = suffix.length() == 2 && suffix.charAt(0) == 'u';
			boolean signed = explicitlySigned || (!explicitlyUnsigned && radix == 10);
			if (!signed && sign.equals("-")) {
				throw error("expected a non-negative number");
			}

			// Without a suffix, the type comes from the array default (B/I/L in lower case) or
			// else 'i'. With a suffix, its last letter decides, so "ub" gives 'b'.
			char type = suffix.isEmpty()
				? (defaultType == null ? 'i' : Character.toLowerCase(defaultType))
				: suffix.charAt(suffix.length() - 1);
			String parseable = sign.equals("-") ? "-" + digits : digits;
			try {
				return switch (type) {
					case 'b' -> class_2481.method_23233(signed
						? Byte.parseByte(parseable, radix) : parseUnsignedByte(digits, radix));
					case 's' -> class_2516.method_23254(signed
						? Short.parseShort(parseable, radix) : parseUnsignedShort(digits, radix));
					case 'i' -> class_2497.method_23247(signed
						? Integer.parseInt(parseable, radix) : Integer.parseUnsignedInt(digits, radix));
					case 'l' -> class_2503.method_23251(signed
						? Long.parseLong(parseable, radix) : Long.parseUnsignedLong(digits, radix));
					default -> throw error("invalid integer suffix in " + token);
				};
			} catch (NumberFormatException exception) {
				throw error("number out of range: " + token);
			}
		}

		private class_2520 parseFloat(String token)
			throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			// Underscores are checked before removal, so "1_.5" is rejected, while "1_0.5" is read
			// as 10.5.
			validateFloatSeparators(reader, token);
			String cleaned = token.replace("_", "");
			char last = cleaned.charAt(cleaned.length() - 1);
			boolean asFloat = last == 'f' || last == 'F';
			if (asFloat || last == 'd' || last == 'D') {
				cleaned = cleaned.substring(0, cleaned.length() - 1);
			}
			try {
				if (asFloat) {
					float value = Float.parseFloat(cleaned);
					// An overflowing literal such as "1e999" parses to infinity and is rejected
					// here instead of being stored.
					if (!Float.isFinite(value)) {
						throw error("non-finite numbers are not allowed");
					}
					return class_2494.method_23244(value);
				}
				double value = Double.parseDouble(cleaned);
				if (!Double.isFinite(value)) {
					throw error("non-finite numbers are not allowed");
				}
				return class_2489.method_23241(value);
			} catch (NumberFormatException exception) {
				throw error("invalid floating-point number " + token);
			}
		}

		/**
		 * Keys may be quoted with either quote character, and an empty quoted key is allowed to
		 * return here.
		 */
		private String readKey() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			skipWhitespace();
			if (!reader.canRead()) {
				throw error("expected key");
			}
			if (StringReader.isQuotedStringStart(reader.peek())) {
				return readQuotedString();
			}
			String key = reader.readUnquotedString();
			if (key.isEmpty()) {
				throw error("empty compound key");
			}
			return key;
		}

		/**
		 * The opening quote is consumed first, and only the same quote character closes the
		 * string, so the other quote character may appear unescaped inside.
		 */
		private String readQuotedString() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			char quote = reader.read();
			StringBuilder result = new StringBuilder();
			while (reader.canRead()) {
				char next = reader.read();
				if (next == quote) {
					return result.toString();
				}
				if (next != '\\') {
					result.append(next);
					continue;
				}
				if (!reader.canRead()) {
					throw error("unterminated escape sequence");
				}
				char escape = reader.read();
				switch (escape) {
					case '\\' -> result.append('\\');
					case '"' -> result.append('"');
					case '\'' -> result.append('\'');
					case 'b' -> result.append('\b');
					case 'f' -> result.append('\f');
					case 'n' -> result.append('\n');
					case 'r' -> result.append('\r');
					// "\s" produces a single space.
					case 's' -> result.append(' ');
					case 't' -> result.append('\t');
					case 'x' -> result.appendCodePoint(readHexCodePoint(2));
					case 'u' -> result.appendCodePoint(readHexCodePoint(4));
					case 'U' -> result.appendCodePoint(readHexCodePoint(8));
					case 'N' -> result.appendCodePoint(readNamedCodePoint());
					default -> throw error("invalid escape sequence \\" + escape);
				}
			}
			throw error("unclosed quoted string");
		}

		/**
		 * Requires exactly length hex digits. Eight digits can go past the Unicode range, so
		 * "\U00110000" fails the isValidCodePoint check.
		 */
		private int readHexCodePoint(int length) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			int start = reader.getCursor();
			if (!reader.canRead(length)) {
				throw error("expected " + length + " hexadecimal digits");
			}
			String digits = reader.getString().substring(start, start + length);
			for (int i = 0; i < digits.length(); i++) {
				if (Character.digit(digits.charAt(i), 16) < 0) {
					throw error("expected " + length + " hexadecimal digits");
				}
			}
			reader.setCursor(start + length);
			try {
				int codePoint = Integer.parseUnsignedInt(digits, 16);
				if (!Character.isValidCodePoint(codePoint)) {
					throw error("invalid Unicode code point U+" + digits.toUpperCase(Locale.ROOT));
				}
				return codePoint;
			} catch (NumberFormatException exception) {
				throw error("invalid Unicode code point U+" + digits.toUpperCase(Locale.ROOT));
			}
		}

		/**
		 * Whitespace is allowed between \N and '{'. The name is limited to letters, digits, spaces
		 * and hyphens, then resolved with Character.codePointOf, so "\N{LATIN SMALL LETTER A}"
		 * gives 'a'.
		 */
		private int readNamedCodePoint() throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			skipWhitespace();
			if (!reader.canRead() || reader.read() != '{') {
				throw error("expected '{' after \\N");
			}
			int start = reader.getCursor();
			while (reader.canRead() && reader.peek() != '}') {
				reader.skip();
			}
			if (!reader.canRead()) {
				throw error("unclosed Unicode character name");
			}
			String name = reader.getString().substring(start, reader.getCursor());
			// Consumes the closing brace before validating, so the error position follows the
			// brace.
			reader.skip();
			if (name.isEmpty() || !name.matches("[-a-zA-Z0-9 ]+")) {
				throw error("invalid Unicode character name");
			}
			try {
				return Character.codePointOf(name);
			} catch (IllegalArgumentException exception) {
				throw error("invalid Unicode character name " + name);
			}
		}

		/**
		 * Skips leading whitespace, then consumes one character even if it does not match.
		 */
		private void expect(char expected) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			skipWhitespace();
			if (!reader.canRead() || reader.read() != expected) {
				throw error("expected '" + expected + "'");
			}
		}

		/**
		 * Consumes the character only on a match, but skips leading whitespace either way.
		 */
		private boolean take(char value) {
			skipWhitespace();
			if (reader.canRead() && reader.peek() == value) {
				reader.skip();
				return true;
			}
			return false;
		}

		private void skipWhitespace() {
			reader.skipWhitespace();
		}

		private void checkDepth(int depth) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
			if (depth > MAX_DEPTH) {
				throw error("container nesting exceeds " + MAX_DEPTH);
			}
		}

		private com.mojang.brigadier.exceptions.CommandSyntaxException error(String detail) {
			return ERROR.createWithContext(reader, detail);
		}
	}

	/**
	 * If the elements' method_10711 values differ, or any element is a class_2487 whose only entry
	 * has the key "", every element is wrapped. For example, [1, "a"] becomes [{"":1}, {"":"a"}],
	 * and a list holding just {"":1} becomes [{"":{"":1}}].
	 */
	static class_2499 createSerializableList(List<class_2520> values) {
		class_2499 result = new class_2499();
		if (values.isEmpty()) {
			return result;
		}
		byte firstType = values.getFirst().method_10711();
		boolean heterogeneous = values.stream().anyMatch(element -> element.method_10711() != firstType);
		boolean emptyKeyCollision = values.stream().anyMatch(SnbtCompatParser::isEmptyKeyCompound);
		for (class_2520 value : values) {
			result.add(heterogeneous || emptyKeyCollision ? wrapHeterogeneousElement(value) : value);
		}
		return result;
	}

	private static boolean isEmptyKeyCompound(class_2520 value) {
		return value instanceof class_2487 compound && compound.method_10546() == 1 && compound.method_10545("");
	}

	/**
	 * Other compounds are kept as they are. Non-compounds and compounds whose only key is "" are
	 * placed under the key "" in a new class_2487.
	 */
	private static class_2520 wrapHeterogeneousElement(class_2520 value) {
		if (value instanceof class_2487 compound && (compound.method_10546() != 1 || !compound.method_10545(""))) {
			return value;
		}
		class_2487 wrapper = new class_2487();
		wrapper.method_10566("", value);
		return wrapper;
	}

	/**
	 * Reads through int and then requires the 0..0xFFFF range. Values above 0x7FFF wrap when cast,
	 * so 0xFFFF gives the short -1. Overflow of the int itself also throws NumberFormatException.
	 */
	private static short parseUnsignedShort(String value, int radix) {
		int parsed = Integer.parseInt(value, radix);
		if ((parsed & ~0xFFFF) != 0) {
			throw new NumberFormatException("short out of range");
		}
		return (short) parsed;
	}

	/**
	 * Same approach with the range 0..0xFF. For example, 200 gives the byte -56, and 256 throws.
	 */
	private static byte parseUnsignedByte(String value, int radix) {
		int parsed = Integer.parseInt(value, radix);
		if ((parsed & ~0xFF) != 0) {
			throw new NumberFormatException("byte out of range");
		}
		return (byte) parsed;
	}

	private static void validateDigits(StringReader reader, String digits)
		throws com.mojang.brigadier.exceptions.CommandSyntaxException {
		if (digits.startsWith("_") || digits.endsWith("_")) {
			throw ERROR.createWithContext(reader, "underscores must occur between numeric digits");
		}
	}

	/**
	 * Removes the sign and the f/d suffix, then splits on the exponent and the dot. Each non-empty
	 * digit run must not start or end with '_'. The sign of the exponent is removed before
	 * checking.
	 */
	private static void validateFloatSeparators(StringReader reader, String token)
		throws com.mojang.brigadier.exceptions.CommandSyntaxException {
		String value = token;
		if (value.startsWith("+") || value.startsWith("-")) {
			value = value.substring(1);
		}
		if (endsWithIgnoreCase(value, 'f') || endsWithIgnoreCase(value, 'd')) {
			value = value.substring(0, value.length() - 1);
		}
		String[] exponentParts = value.split("[eE]", -1);
		for (int i = 0; i < exponentParts.length; i++) {
			String part = exponentParts[i];
			if (i > 0 && (part.startsWith("+") || part.startsWith("-"))) {
				part = part.substring(1);
			}
			for (String run : part.split("\\.", -1)) {
				if (run.isEmpty()) {
					continue;
				}
				if (run.startsWith("_") || run.endsWith("_")) {
					throw ERROR.createWithContext(reader, "underscores must occur between numeric digits");
				}
			}
		}
	}

	private static boolean canStartNumber(char value) {
		return value == '+' || value == '-' || value == '.' || Character.isDigit(value);
	}

	private static boolean isNumeralCharacter(char value, int radix) {
		return value == '_' || Character.digit(value, radix) >= 0;
	}

	private static boolean isIntegerSuffixStart(char value) {
		return value == 'u' || value == 'U' || isIntegerType(value);
	}

	private static boolean isIntegerType(char value) {
		return value == 'b' || value == 'B' || value == 's' || value == 'S'
			|| value == 'i' || value == 'I' || value == 'l' || value == 'L';
	}

	private static boolean isFloatSuffix(char value) {
		return value == 'f' || value == 'F' || value == 'd' || value == 'D';
	}

	/**
	 * The suffix argument must be lower case, since only the input character is lowered.
	 */
	private static boolean endsWithIgnoreCase(String value, char suffix) {
		char actual = value.charAt(value.length() - 1);
		return Character.toLowerCase(actual) == suffix;
	}
}
