/*
 * Value holder for five nullable strings, compared field by field in order through Util.areEqual,
 * with a matching 31-based hash.
 */
package app.core;

public final class StringQuintet {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;

    public StringQuintet(String first, String second, String third, String fourth, String fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StringQuintet)) {
            return false;
        } else {
            StringQuintet that = (StringQuintet) obj;
            // The first differing field makes the result false; an object of another class is
            // never equal.
            return !Util.areEqual(this.first, that.first) || !Util.areEqual(this.second, that.second) || !Util.areEqual(this.third, that.third) || !Util.areEqual(this.fourth, that.fourth) || !Util.areEqual(this.fifth, that.fifth) ? false : result;
        }
    }

    @Override
    public final int hashCode() {
        // A null field contributes 0 to the hash.
        int h1 = this.first != null ? this.first.hashCode() : 0;
        String str = this.second;
        int h2 = 0;
        int h3 = str != null ? str.hashCode() : 0;
        String str2 = this.third;
        int h4 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.fourth;
        int h5 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.fifth;
        if (str4 != null) {
            h2 = str4.hashCode();
        }
        // This equals ((((527 + first) * 31 + second) * 31 + third) * 31 + fourth) * 31 + fifth
        // over the field hashes; with all five null it gives 486695567.
        return (h5 + (((527 + h1) * 31 + h3) * 31 + h4) * 31) * 31 + h2;
    }
}
