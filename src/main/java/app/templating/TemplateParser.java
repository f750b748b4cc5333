/*
 * Character-level parser that builds a node tree inside TaggedHolder containers. parse reads one
 * character at a time, appends it to textBuffer and feeds it to handleChar, a four-state machine.
 * That machine puts plain text or tag bodies into tagBuffer and recognises opening and closing
 * delimiters of one or two characters. When a closer completes, handleTagEnd interprets the tag by
 * its first character and moves root down into a new section or back up to the parent. Buffers,
 * state and root persist across calls, so one parser handles one input.
 */
package app.templating;

import app.branding.AppHelpers;

import com.samskivert.mustache.MustacheException;
import com.samskivert.mustache.MustacheParseException;

import support.TaggedHolder;

import text.StringTable;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.List;

public final class TemplateParser {

    /**
     * Holds plain text while outside a tag and the tag body while inside one. flushToken receives
     * it whenever a new tag opens and at end of input.
     */
    public final StringBuilder tagBuffer = new StringBuilder();
    /**
     * Raw source of the current token, including its delimiter characters. Trimmed, it becomes the
     * source string of the node that handleTagEnd creates.
     */
    public final StringBuilder textBuffer = new StringBuilder();
    /**
     * This is the config's own Delimiters object, so set-delimiter tags change it in place for
     * every later user of that config.
     */
    public final Delimiters delimiters;
    // 0: plain text, 1: after the first opening char, 2: after the first closing char, 3: inside a tag
    public int state = 0;
    public int lineNumber = 1;
    public int column = 0;
    public TaggedHolder root;
    /**
     * Stores the column, not the line, at which the last tag opened. A value of 1 means the tag
     * began a line.
     */
    public int lastTagLine = -1;
    /**
     * Set after a tag that stood alone on its line, so that parse drops the newline that follows
     * it.
     */
    public boolean standaloneCandidate = false;
    /**
     * Kept so handleTagEnd can read the extra closing brace of a triple mustache directly from the
     * input.
     */
    public Reader reader;

    public TemplateParser(CompilerConfig config) {
        this.root = new TaggedHolder(config);
        this.delimiters = config.delimiters;
    }

    public final TaggedHolder parse(StringReader input) {
        StringBuilder tag = this.tagBuffer;
        StringBuilder text = this.textBuffer;
        this.reader = input;

        while (true) {
            int read;
            try {
                read = input.read();
            } catch (IOException e) {
                throw new MustacheException(e);
            }

            if (read == -1) {
                // put back delimiter chars of an unfinished tag as text
                switch (this.state) {
                    // Example with {{ }}: input ending in "{{abc}" leaves state 2 with tagBuffer
                    // "abc", which is rebuilt here as "{{abc}" text.
                    case 1:
                        tag.append(this.delimiters.openFirst);
                        break;
                    case 2:
                        tag.insert(0, this.delimiters.openFirst);
                        if (this.delimiters.openSecond != 0) {
                            tag.insert(1, this.delimiters.openSecond);
                        }

                        tag.append(this.delimiters.closeFirst);
                        break;
                    case 3:
                        tag.insert(0, this.delimiters.openFirst);
                        if (this.delimiters.openSecond != 0) {
                            tag.insert(1, this.delimiters.openSecond);
                        }
                }

                // The returned holder is the innermost one still open, which is a SectionBlock if
                // a section never closed.
                this.root.flushToken(tag, text);
                return this.root;
            }

            char c = (char) read;
            if (c == '\n') {
                // The column is reset so the first character of the next line gets column 1.
                this.column = 0;
                ++this.lineNumber;
                // The newline after a standalone tag is appended to neither buffer, and a '\r'
                // just before it is removed from tagBuffer. So "{{#a}}\r\n" leaves no blank line
                // in the output text.
                if (this.standaloneCandidate) {
                    this.standaloneCandidate = false;
                    int last = tag.length() - 1;
                    if (last >= 0 && tag.charAt(last) == '\r') {
                        tag.setLength(last);
                    }
                    continue;
                }
            } else {
                ++this.column;
                // Any other character after the tag, except a '\r', cancels the standalone newline handling.
                this.standaloneCandidate = this.standaloneCandidate && c == '\r';
            }

            text.append(c);
            handleChar(c);
        }
    }

    public final void handleChar(char c) {
        switch (this.state) {
            case 0:
                if (c == this.delimiters.openFirst) {
                    this.state = 1;
                    // A one-character opener feeds a NUL back in, which matches the zero
                    // openSecond in state 1 and completes the opener at once.
                    this.lastTagLine = this.column;
                    if (this.delimiters.openSecond == 0) {
                        this.handleChar((char) 0);
                    }
                } else {
                    this.tagBuffer.append(c);
                }
                break;

            case 1:
                if (c == this.delimiters.openSecond) {
                    // Removes the opener characters that parse already appended to textBuffer,
                    // flushes the preceding text, and restarts textBuffer with the opener so it
                    // holds only this tag's source. For a one-character opener only one character
                    // is removed, because the fed-back NUL was never appended.
                    this.textBuffer.setLength(this.textBuffer.length() - 1);
                    if (this.delimiters.openSecond != 0) {
                        this.textBuffer.setLength(this.textBuffer.length() - 1);
                    }

                    this.root.flushToken(this.tagBuffer, this.textBuffer);
                    this.textBuffer.append(this.delimiters.openFirst);
                    if (this.delimiters.openSecond != 0) {
                        this.textBuffer.append(this.delimiters.openSecond);
                    }

                    this.state = 3;
                    break;
                }

                // The second character did not complete the opener, so the held character is plain
                // text after all and c is reprocessed in state 0; "{x" stays as the text "{x".
                this.tagBuffer.append(this.delimiters.openFirst);
                this.state = 0;
                this.handleChar(c);
                break;

            case 2:
                if (c == this.delimiters.closeSecond) {
                    this.handleTagEnd();
                    this.state = 0;
                } else {
                    // A lone first closer character inside a tag becomes part of the body, and c
                    // is re-examined as tag content.
                    this.tagBuffer.append(this.delimiters.closeFirst);
                    this.state = 3;
                    this.handleChar(c);
                }
                break;

            case 3:
                if (c == this.delimiters.closeFirst) {
                    this.state = 2;
                    // A one-character closer feeds a NUL so that state 2 matches the zero
                    // closeSecond immediately.
                    if (this.delimiters.closeSecond == 0) {
                        this.handleChar((char) 0);
                    }
                } else if (c == this.delimiters.openFirst &&
                        this.tagBuffer.length() > 0 && this.tagBuffer.charAt(0) != '!') {
                    this.textBuffer.setLength(this.textBuffer.length() - 1);
                    this.tagBuffer.insert(0, this.delimiters.openFirst);
                    if (this.delimiters.openSecond != 0) {
                        this.tagBuffer.insert(1, this.delimiters.openSecond);
                    }

                    this.root.flushToken(this.tagBuffer, this.textBuffer);
                    this.lastTagLine = this.column;
                    if (this.delimiters.openSecond == 0) {
                        this.root.flushToken(this.tagBuffer, this.textBuffer);
                        this.state = 3;
                    } else {
                        this.state = 1;
                    }

                    this.textBuffer.append(this.delimiters.openFirst);
                } else {
                    this.tagBuffer.append(c);
                }
        }
    }

    private void handleTagEnd() {
        // a tag starting with '=' changes the delimiters
        if (this.tagBuffer.charAt(0) == 61) {
            // The body between the two '=' signs must be two space-separated parts of one or two
            // characters each. For example, "=<% %>=" gives the opener '<','%' and the closer
            // '%','>'; a one-character part sets the second delimiter character to 0.
            String spec = this.tagBuffer.substring(1, this.tagBuffer.length() - 1);
            String[] parts = spec.split(" ");
            if (parts.length != 2) {
                throw new MustacheException(Delimiters.invalidDelimiterMessage(spec));
            }

            switch (parts[0].length()) {
                case 1:
                    this.delimiters.openFirst = parts[0].charAt(0);
                    this.delimiters.openSecond = 0;
                    break;
                case 2:
                    this.delimiters.openFirst = parts[0].charAt(0);
                    this.delimiters.openSecond = parts[0].charAt(1);
                    break;
                default:
                    throw new MustacheException(Delimiters.invalidDelimiterMessage(spec));
            }

            switch (parts[1].length()) {
                case 1:
                    this.delimiters.closeFirst = parts[1].charAt(0);
                    this.delimiters.closeSecond = 0;
                    // A set-delimiter tag returns here without building a node, so root and the
                    // standalone flag keep their values.
                    this.tagBuffer.setLength(0);
                    return;
                case 2:
                    this.delimiters.closeFirst = parts[1].charAt(0);
                    this.delimiters.closeSecond = parts[1].charAt(1);
                    this.tagBuffer.setLength(0);
                    return;
                default:
                    throw new MustacheException(Delimiters.invalidDelimiterMessage(spec));
            }
        }

        // With the default {{ }} delimiters, a body starting with '{' is a triple mustache. The
        // third '}' is read straight from the reader, bypassing textBuffer, and the tag is
        // rewritten to '&' form, so "{{{x}}}" acts like "{{&x}}". End of input here raises the
        // parse error.
        if (this.delimiters.openFirst == 123 && this.delimiters.openSecond == 123
                && this.delimiters.closeFirst == 125 && this.delimiters.closeSecond == 125
                && this.tagBuffer.charAt(0) == this.delimiters.openFirst) {
            try {
                if ((char) this.reader.read() != '}') {
                    throw new MustacheParseException(StringTable.get(2475)
                            + this.tagBuffer + "}}", this.lineNumber);
                }
            } catch (IOException e) {
                throw new MustacheException(e);
            }

            this.tagBuffer.replace(0, 1, "&");
        }

        TaggedHolder target = this.root;
        int line = this.lineNumber;
        // For "{{# items }}", tag is "# items", data is "items" and suffix is "{{# items }}".
        String tag = this.tagBuffer.toString().trim();
        String suffix = this.textBuffer.toString().trim();
        String data = tag.substring(1).trim();
        this.tagBuffer.setLength(0);
        this.textBuffer.setLength(0);

        switch (tag.charAt(0)) {
            // 33 is '!': a comment adds no node.
            case 33:
                break;

            // 35 is '#': root descends into a new section block that keeps a link to its parent.
            case 35:
                TaggedHolder.checkTagName(line, tag);
                target = new SectionBlock((CompilerConfig) target.first, data, line, target, suffix, 0);
                break;

            // 47 is '/': closeSection checks the name and returns the parent, where parsing
            // continues.
            case 47:
                TaggedHolder.checkTagName(line, tag);
                target = target.closeSection(line, data);
                break;

            // 94 is '^': opens an inverted section.
            case 94:
                TaggedHolder.checkTagName(line, tag);
                target = new SectionBlock((CompilerConfig) target.first, data, line, target, suffix, 1);
                break;

            // 38 is '&': an unescaped variable, which is also what a triple mustache becomes.
            case 38:
                TaggedHolder.checkTagName(line, tag);
                ((List) target.second).add(new com.samskivert.mustache.a_2(data, line, AppHelpers.defaultPool, suffix));
                break;

            // 62 is '>': an include node, added without a tag-name check.
            case 62:
                ((List) target.second).add(new IncludeTemplateNode((CompilerConfig) target.first, data, suffix));
                break;

            // 92 is '\': closes a section after dropping one more character from data.
            case 92:
                TaggedHolder.checkTagName(line, tag.substring(1));
                target = target.closeSection(line, data.substring(1));
                break;

            default:
                TaggedHolder.checkTagName(line, tag);
                ((List) target.second).add(new com.samskivert.mustache.a_2(tag, line, ((CompilerConfig) target.first).escaper, suffix));
                break;
        }

        this.root = target;
        // A tag counts as standalone only if it opened at column 1 and the new root's endsWithEnd
        // also returns true.
        boolean wasOnOwnLine = this.lastTagLine == 1 && target.endsWithEnd();
        this.standaloneCandidate = wasOnOwnLine;
    }
}
