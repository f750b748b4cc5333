/*
 * A NamedSpec carrying width, height and spacing, labelled with CommonUtils.randomUuid of a table
 * string; the only constructor fixes flag at false.
 */
package app.meeting.ui;

import app.util.CommonUtils;

import text.StringTable;

final public class LayoutSpec extends NamedSpec {
  public final int width;

  public final int height;

  public final boolean flag;

  public final int spacing;

  public LayoutSpec(int width, int height, int spacing) {
    super(CommonUtils.randomUuid(StringTable.get(163)));
    this.width = width;
    this.height = height;
    this.flag = false;
    this.spacing = spacing;
  }
}
