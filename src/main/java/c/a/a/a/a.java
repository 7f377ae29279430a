package c.a.a.a;

/** StringBuilder shorthands used by the models' toString. */
public class a {
    public static StringBuilder w(String s) {
        return new StringBuilder(s);
    }

    public static void O(StringBuilder sb, String s, char c, String s2) {
        sb.append(s);
        sb.append(c);
        sb.append(s2);
    }
}
