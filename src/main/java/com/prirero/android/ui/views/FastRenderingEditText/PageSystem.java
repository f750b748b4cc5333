package com.prirero.android.ui.views.FastRenderingEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a long text into pages of whole lines, so the edit text only lays out the current page.
 */
public class PageSystem {

    private static final int MAX_CHARS_PER_PAGE = 20000;

    private final List<String> pages = new ArrayList<>();
    private final List<Integer> startingLines = new ArrayList<>();
    private int currentPage = 0;

    public PageSystem(String text) {
        String source = text != null ? text : "";
        StringBuilder page = new StringBuilder();
        int line = 0;
        int pageStartLine = 0;
        for (String part : source.split("\n", -1)) {
            // A page is closed before the line that would make it too long; a single longer line
            // still gets a page of its own.
            if (page.length() > 0 && page.length() + part.length() > MAX_CHARS_PER_PAGE) {
                addPage(page, pageStartLine);
                page.setLength(0);
                pageStartLine = line;
            }
            if (line > pageStartLine) page.append('\n');
            page.append(part);
            line++;
        }
        addPage(page, pageStartLine);
    }

    private void addPage(StringBuilder page, int startLine) {
        pages.add(page.toString());
        startingLines.add(startLine);
    }

    /** Index in the whole text of the current page's first line. */
    public int getStartingLine() {
        return startingLines.get(currentPage);
    }

    public String getCurrentPageText() {
        return pages.get(currentPage);
    }
}
