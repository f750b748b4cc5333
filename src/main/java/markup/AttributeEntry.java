package markup;

/** One key/value pair of an AttributeList, as its iterator hands it out. */
public final class AttributeEntry {
    public final String key;
    public final String value;
    public final AttributeList parent;

    public AttributeEntry(String key, String value, AttributeList parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }
}
