package barcode.encoding;

import com.google.zxing.WriterException;

import text.StringTable;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import support.ExtendedCharSequence;

/**
 *  Compaction helpers that turn text, digits and bytes into codewords.
 *  
 */
public abstract class BarcodeEncoder {
	
	public static final byte[] UPPER_VALUES = {};

	
	public static final byte[] LOWER_VALUES = {};

	
	/**
	 *  Index of each character in <code>UPPER_VALUES</code>, or -1 if it is not there.
	 */
	public static final byte[] upperIndex = new byte[128];
	
	
	/**
	 *  Index of each character in <code>LOWER_VALUES</code>, or -1 if it is not there.
	 */
	public static final byte[] lowerIndex = new byte[128];
	
	
	/**
	 *  <code>CHARSET</code> is the ISO-8859-1 charset.
	 */
	public static final Charset CHARSET = StandardCharsets.ISO_8859_1;
	
	
	static {
		Arrays.fill(upperIndex, (byte)-1);
		
		for(int i = 0; i < UPPER_VALUES.length; i++) {
			final byte value = UPPER_VALUES[i];
			
			if (value > 0) {
				upperIndex[value] = (byte)i;
			}
		}
		
		Arrays.fill(lowerIndex, (byte)-1);
		
		for(int i = 0; i < LOWER_VALUES.length; i++) {
			final byte value = LOWER_VALUES[i];
			
			if (value > 0) {
				lowerIndex[value] = (byte)i;
			}
		}
	}
	
	
	/**
	 * Mode marker used when the byte count is a multiple of 6.
	 */
	private static final char BYTE_COMPACTION = '\u039C';

	/**
	 * Mode marker used for a single byte while in submode 0.
	 */
	private static final char TEXT_SHIFT_3 = '\u0391';

	/**
	 * Mode marker used for all other byte counts.
	 */
	private static final char BYTE_SHIFT_6 = '\u0385';

	/**
	 * Marker for an ECI number below 900.
	 */
	protected static final char ECI = '\u039F';
	
	
	/**
	 *  Appends a mode marker and the given bytes: each full group of 6 bytes as 5 base-900 values,
	 *  the remaining bytes one value each.
	 *  
	 *  
	 *  @param byteArray
	 *  	The bytes to be encoded.
	 *  
	 *  @param byteCount
	 *  	The number of bytes to be encoded.
	 *  
	 *  @param currentMode
	 *  	The current submode.
	 *  
	 *  @param builder
	 *  	The {@link StringBuilder} the values are appended to.
	 *  
	 *  
	 */
	public static void encodeByteCompaction(final byte[] byteArray, final int byteCount, final int currentMode, final StringBuilder builder) {
		if ((byteCount == 1) && (currentMode == 0)) {
			builder.append(TEXT_SHIFT_3);
		} else if ((byteCount % 6) == 0) {
			builder.append(BYTE_COMPACTION);
		} else {
			builder.append(BYTE_SHIFT_6);
		}
		int idx = 0;
		if (byteCount >= 6) {
			final char[] chars = new char[5];
			while (byteCount - idx >= 6) {
				long t = 0L;
				for (int i = 0; i < 6; i++) {
					t <<= 8;
					t += (byteArray[idx + i] & 0xff);
				}
				for (int i = 0; i < 5; i++) {
					chars[i] = (char)(t % 900);
					t /= 900;
				}
				for (int i = chars.length - 1; i >= 0; i--) {
					builder.append(chars[i]);
				}
				idx += 6;
			}
		}
		for (int i = 0; i < byteCount - idx; i++) {
			builder.append((char)(byteArray[idx + i] & 0xff));
		}
	}
	
	
	/**
	 *  Encodes <code>count</code> characters starting at <code>start</code> in byte compaction,
	 *  writing ECI markers wherever the sequence reports them.
	 *  
	 *  
	 *  @throws WriterException
	 *  	If an ECI number is not in the valid range.
	 *  
	 *  
	 */
	public static void encodeBinary(final int start, final int count, final int startMode,
			final ExtendedCharSequence sequence, final StringBuilder builder) throws WriterException {
		final int end = Math.min(count + start, sequence.length());
		int idx = start;
		while (true) {
			while (idx < end && sequence.isEci(idx)) {
				appendEci(sequence.getEci(idx), builder);
				idx++;
			}
			int runEnd = idx;
			while (runEnd < end && !sequence.isEci(runEnd)) {
				runEnd++;
			}
			final int runLength = runEnd - idx;
			if (runLength <= 0) {
				return;
			}
			final byte[] bytes = new byte[runLength];
			for (int i = idx; i < runEnd; i++) {
				bytes[i - idx] = (byte)(sequence.charAt(i) & 0xff);
			}
			// Only the first run uses the given mode, later runs use mode 1
			encodeByteCompaction(bytes, runLength, idx == start ? startMode : 1, builder);
			idx = runEnd;
		}
	}
	
	
	/**
	 *  Helper method used to append values required by ECI-mode to the given {@link StringBuilder}.
	 *  
	 *  
	 *  @param eci
	 *  	The ECI number to be converted and appended.
	 *  
	 *  
	 *  @param encodedText
	 *  	The {@link StringBuilder} the value should be appended to.
	 *  
	 *  
	 *  @throws WriterException
	 *  	If the value of <code>eci</code> is not in the valid range.
	 *  
	 *  
	 */
	public static void appendEci(final int eci, final StringBuilder encodedText) throws WriterException {
		if (eci >= 0 && eci < 900) {
			encodedText.append(ECI);
			encodedText.append((char)eci);
		} else if (eci < 810900) {
			encodedText.append('\u039E');
			encodedText.append((char)((eci / 900) - 1));
			encodedText.append((char)(eci % 900));
		} else if (eci < 811800) {
			encodedText.append('\u039D');
			encodedText.append((char)(eci - 810900));
		} else {
			throw new WriterException("ECI number not in valid range from 0..811799, but was " + eci);
		}
	}

	public static void encodeNumeric(final ExtendedCharSequence sequence, final int initialPosition,
			final int dataLength, final StringBuilder encodedText) {
		final StringBuilder tmp = new StringBuilder(dataLength / 3 + 1);
		final BigInteger num900 = BigInteger.valueOf(900);
		final BigInteger zero = BigInteger.valueOf(0);
		int idx = 0;
		while (idx < dataLength) {
			tmp.setLength(0);
			final int loopCount = Math.min(NUMERIC_COMPACTION_MAX_LENGTH, dataLength - idx);
			final String part = StringTable.get(751) + sequence.subSequence(initialPosition + idx, initialPosition + idx + loopCount);
			BigInteger bigint = new BigInteger(part);
			do {
				tmp.append((char)bigint.mod(num900).intValue());
				bigint = bigint.divide(num900);
			} while (!bigint.equals(zero));

			// Reverse output since we built it backwards
			for (int i = tmp.length() - 1; i >= 0; i--) {
				encodedText.append(tmp.charAt(i));
			}
			idx += loopCount;
		}
	}
	
	
	private static final int NUMERIC_COMPACTION_MAX_LENGTH = 15 * 3 - 1;
	protected static final int TEXT_COMPACTION_CHARS_PER_CW = 2;

	
	public static boolean isLowerOrSpace(final char c) {
		return c == 32 || c >= 97 && c <= 122;
	}

	public static boolean isUpperOrSpace(final char c) {
		return c == 32 || c >= 65 && c <= 90;
	}

	public static int encodeText(final int initialPosition, int dataLength, int submode 
		,final ExtendedCharSequence sequence, final StringBuilder encodedText) throws WriterException {

		final StringBuilder tmpText = new StringBuilder(dataLength);
		int idx = 0;
		while (true) {
			final int position = initialPosition + idx;
			if (sequence.isEci(position)) {
				int j = sequence.getEci(position);

				appendEci(j, encodedText);
				idx++;
				continue;
			}
			int c = sequence.charAt(position);

			// After a submode change the same character is read again in the new submode
			switch (submode) {
			case 0:
				if (isUpperOrSpace((char)c)) {
					if (c == 32) {
						tmpText.append((char)26);
					} else {
						tmpText.append((char)(c - 65));
					}
					break;
				}
				if (isLowerOrSpace((char)c)) {
					tmpText.append((char)27);
					submode = 1;
					continue;
				}
				if (upperIndex[c] != -1) {
					tmpText.append((char)28);
					submode = 2;
					continue;
				}
				tmpText.append((char)29);
				tmpText.append((char)lowerIndex[c]);
				break;
			case 1:
				if (isLowerOrSpace((char)c)) {
					if (c == 32) {
						tmpText.append((char)26);
					} else {
						tmpText.append((char)(c - 97));
					}
					break;
				}
				if (isUpperOrSpace((char)c)) {
					tmpText.append((char)27);
					tmpText.append((char)(c - 65));
					break;
				}
				if (upperIndex[c] != -1) {
					tmpText.append((char)28);
					submode = 2;
					continue;
				}
				tmpText.append((char)29);
				tmpText.append((char)lowerIndex[c]);
				break;
			case 2:
				if (upperIndex[c] != -1) {
					tmpText.append((char)upperIndex[c]);
					break;
				}
				if (isUpperOrSpace((char)c)) {
					tmpText.append((char)28);
					submode = 0;
					continue;
				}
				if (isLowerOrSpace((char)c)) {
					tmpText.append((char)27);
					submode = 1;
					continue;
				}
				if (position + 1 < dataLength && (!sequence.isEci(position + 1)) 
					&& lowerIndex[sequence.charAt(position + 1)] != -1) {
					tmpText.append((char)25);
					submode = 3;
					continue;
				}
				tmpText.append((char)29);
				tmpText.append((char)lowerIndex[c]);
				break;
			default:
				if (lowerIndex[c] == -1) {
					tmpText.append((char)29);
					submode = 0;
					continue;
				}
				tmpText.append((char)lowerIndex[c]);
				break;
			}
			if (++idx >= dataLength) {
				break;
			}
		}

		final int textByteCount = tmpText.length();
		char last = 0; // holds the text character pair code until a result can
						// be added
		for (int i = 0; i < textByteCount; i++) {
			if (i % TEXT_COMPACTION_CHARS_PER_CW != 0) {
				last = (char)(tmpText.charAt(i) + (last * 30));
				encodedText.append(last);
			} else {
				last = tmpText.charAt(i);
			}
		}
		if ((textByteCount % TEXT_COMPACTION_CHARS_PER_CW) != 0) {
			encodedText.append((char)((last * 30) + 29));
		}

		return submode;
	}
}
