/*
 * Parse-time holder for a section or inverted section that is still open while the parser collects
 * its children. When the matching close tag arrives, closeSection checks the name, wraps the
 * collected segments in a SectionRenderer, appends it to the parent's list and returns the parent,
 * so parsing continues one level up. If segments is called on this block directly, the input ended
 * before the section closed, so it throws a parse error naming the section.
 */
package app.templating;

import com.samskivert.mustache.MustacheParseException;

import text.StringTable;

import app.util.CommonUtils;

import support.TaggedHolder;

import java.util.List;

public final class SectionBlock extends TaggedHolder {
    public final TaggedHolder parent;
    public final int line;
    public final String name;
    public final String suffix;
    public final int kind;

    public SectionBlock(CompilerConfig config, String name, int line, TaggedHolder parent, String suffix, int kind) {
        super(config);
        this.kind = kind;
        this.name = name;
        this.line = line;
        this.parent = parent;
        this.suffix = suffix;
    }

    @Override
    public final TaggedHolder closeSection(int closeLine, String closeName) {
        // Kind 0 (opened by '#') becomes a SectionRenderer of kind 1, which renders normally. Any
        // other kind (opened by '^') becomes kind 0, the inverted renderer. The closing name is
        // the one passed in, after checkSectionClose has compared it with this block's name.
        switch (kind) {
            case 0:
                TaggedHolder.checkSectionClose(closeLine, this.name, closeName);
                ((List) this.parent.second).add(new SectionRenderer((CompilerConfig) this.first, closeName, super.segments(), this.line, this.suffix, 1));
                return this.parent;
            default:
                TaggedHolder.checkSectionClose(closeLine, this.name, closeName);
                ((List) this.parent.second).add(new SectionRenderer((CompilerConfig) this.first, closeName, super.segments(), this.line, this.suffix, 0));
                return this.parent;
        }
    }

    @Override
    public final Template[] segments() {
        switch (kind) {
            case 0:
                throw new MustacheParseException(CommonUtils.concatThree("Section missing close tag '", this.name, StringTable.get(1967)), this.line);
            default:
                throw new MustacheParseException(CommonUtils.concatThree("Inverted section missing close tag '", this.name, StringTable.get(1967)), this.line);
        }
    }

    @Override
    public final boolean endsWithEnd() {
        // Both kinds return true while no child has been added yet, and otherwise defer to the
        // base check. The parser uses the result to decide whether a tag stood alone on its line.
        switch (kind) {
            case 0:
                return ((List) this.second).isEmpty() || super.endsWithEnd();
            default:
                return ((List) this.second).isEmpty() || super.endsWithEnd();
        }
    }
}
