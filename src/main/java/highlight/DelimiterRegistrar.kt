/*
 * Parser extension whose only job is registering HighlightDelimiter with the commonmark parser
 * builder.
 */
package highlight

import org.commonmark.parser.Parser

class DelimiterRegistrar : Parser.ParserExtension {
    override fun extend(target: Parser.Builder) {
        target.customDelimiterProcessor(HighlightDelimiter())
    }
}
