/*
 * Splits the source block's text into name/value declarations. All scanning happens in hasNext: it
 * resumes at position, fills the shared current Declaration and moves position past the consumed
 * text. next only hands back that same object. Callers must call hasNext before each next, and
 * must read or copy the result before the following hasNext, which overwrites it.
 */
package markup;

import android.text.TextUtils;

import feed.FeedBlock;

import text.StringTable;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the {@code name: value;} pairs of the source text.
 */
public final class DeclarationIterator implements Iterator
{
    public final FeedBlock source;
    public final Declaration current;
    public final StringBuilder buffer;
    public int position;
    public final int length;

    public DeclarationIterator(FeedBlock src)
    {
        source = src;
        current = new Declaration();
        buffer = new StringBuilder();
        length = ((String) src.content).length();
    }

    @Override
    public boolean hasNext()
    {
        current.name = current.value = StringTable.lookup(241);
        buffer.setLength(0);
        String name = null;
        String value = null;
        boolean needsSpace = false;
        boolean found = false;
        for (int i = position; i < length; i++)
        {
            char c = ((String) source.content).charAt(i);
            /// Collect characters for name
            if (name == null)
            {
                // A colon with an empty buffer leaves name unset, so text like ':red;' never
                // yields a pair.
                if (':' == c)
                {
                    if (buffer.length() > 0) name = buffer.toString().trim();
                    buffer.setLength(0);
                    continue;
                }
                else if (';' == c)
                {
                    // A semicolon before any colon discards the pending text, so 'x; y: z;' yields
                    // only y = z.
                    buffer.setLength(0);
                    continue;
                }
                else if (Character.isWhitespace(c))
                {
                    if (buffer.length() > 0) needsSpace = true;
                    continue;
                }
                else if (needsSpace)
                {
                    // Whitespace inside a name restarts it at the next word: 'a b: c;' yields the
                    // name 'b'.
                    buffer.setLength(0);
                    buffer.append(c);
                    needsSpace = false;
                    continue;
                }
                buffer.append(c);
                continue;
            }
            /// We have a name, collect the value. Leading whitespace is ignored.
            if (value == null)
            {
                if (Character.isWhitespace(c))
                {
                    // Whitespace is kept only once the value has started, so leading blanks are
                    // dropped and inner ones are kept. Trailing blanks are trimmed at the
                    // semicolon.
                    if (buffer.length() > 0) buffer.append(c);
                    continue;
                }
                else if (';' == c)
                {
                    value = buffer.toString().trim();
                    buffer.setLength(0);
                    // An empty value is skipped, and the scan goes on with the next declaration.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value))
                    {
                        // The next scan resumes after the semicolon. For 'color: red; margin:0'
                        // the semicolon sits at index 10, so the second scan starts at 11.
                        position = i + 1;
                        current.name = name;
                        current.value = value;
                        found = true;
                        break;
                    }
                    // A pair with an empty name or value, such as 'a:;', is dropped, and scanning
                    // continues within the same call.
                    name = null;
                    value = null;
                    continue;
                }
                buffer.append(c);
            }
        }
        /// End of input: what is left in the buffer is the value.
        if (!found && name != null && buffer.length() > 0)
        {
            // Input that ends without a semicolon still yields its last pair. The second scan of
            // the example above gives margin = 0 and moves position to the end.
            String rest = buffer.toString().trim();
            current.name = name;
            current.value = rest;
            position = length;
        }
        return !TextUtils.isEmpty(current.name) && !TextUtils.isEmpty(current.value);
    }

    @Override
    public Object next()
    {
        if (TextUtils.isEmpty(current.name) || TextUtils.isEmpty(current.value)) {
            throw new NoSuchElementException();
        }
        return current;
    }
}
