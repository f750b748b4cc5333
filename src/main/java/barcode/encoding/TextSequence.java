package barcode.encoding;

import support.ExtendedCharSequence;

/**
 *  <code>TextSequence</code> is a simple {@link ExtendedCharSequence} which wraps an underlying <code>String</code>.
 *  It never reports an ECI marker at any position.
 *  
 */
public final class TextSequence implements ExtendedCharSequence {
	
	/**
	 *  <code>text</code> contains the actual text.
	 */
	public final String text;
	
	
	/**
	 *  Creates a new instance of <code>TextSequence</code>, initializing <code>text</code> with the given value.
	 *  
	 *  
	 *  @param text
	 *  	The text to be barcode-encoded.
	 *  
	 *  
	 */
	public TextSequence(final String text) {
		this.text = text;
	}
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final boolean isEci(final int index) {
		return false;
	}
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final int getEci(final int index) {
		return -1;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final char charAt(final int index) {
		return text.charAt(index);
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final int length() {
		return text.length();
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final CharSequence subSequence(final int start, final int end) {
		return text.subSequence(start, end);
	}
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public final String toString() {
		return text;
	}
	
}
