package kd.bos.orm.query;

/** Stand-in for the platform's query filter: a property equal to a value, the only form its callers use. */
public class QFilter {
    private final String property;
    private final Object value;

    public QFilter(String property, String cp, Object value) {
        if (!"=".equals(cp)) {
            throw new UnsupportedOperationException(cp);
        }
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }
}
