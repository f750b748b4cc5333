/*
 * A key pairing a Class with a name, hashed as 31 * type hash + name hash.
 */
package app.templating;

@SuppressWarnings("EqualsReplaceableByObjectsCall")
public final class ReferenceKey {
  public final Class type;
  public final String name;

  public ReferenceKey(Class type, String name) {
    this.type = type;
    this.name = name;
  }

  /**
   * Both fields are compared with ==, so keys match only for the same Class object and the same
   * String instance. A null or non-ReferenceKey argument throws.
   */
  @Override final public boolean equals(Object o_) {
    ReferenceKey that = (ReferenceKey) o_;
    return (that.type == this.type) && (that.name == this.name);
  }

  @Override final public int hashCode() {
    int result = Integer.valueOf(type.hashCode());
    result = result * 31;
    result = result + Integer.valueOf(name.hashCode());
    return result;
  }
}
