/*
 * A NamedSpec with no extra fields, labelled by CommonUtils.randomUuid of a table string.
 */
package app.meeting.ui;

import app.util.CommonUtils;

import text.StringTable;

final public class PlaceholderSpec extends NamedSpec {
  public PlaceholderSpec() {
    super(CommonUtils.randomUuid(StringTable.get(155)));
  }
}
