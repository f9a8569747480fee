/*
 * Turns a JSON message into one of many subclasses chosen by a numeric type code, using one shared
 * Gson instance that only reads fields marked @Expose. Every subclass inherits the exposed g and
 * h_3 values, and a(String) combines them with the subclass's own a(long, String) result into a
 * new c. An unknown type code is printed after a prefix built in the static block, and the result
 * is null.
 */
package cn.jpush.b.a.b;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Subclasses supply a(long, String), which a(String) calls with h_3; the static a(String, int)
 * picks which subclass a JSON text becomes.
 */
public abstract class q {
    /**
     * Set once in the static block, then placed in front of the type code when a(String, int)
     * meets an unknown code.
     */
    private static final String errorPrefix;
    protected static Gson gson;

    // read and written by gson under these field names
    @Expose
    protected long g = 0L;
    @Expose
    protected long h_3 = 0L;

    static {
        // decode the prefix of the unknown-type message
        char[] data = "".toCharArray();
        // Each pass XORs one char in place with a key chosen by its position modulo 5; for
        // example, position 7 gives 7 % 5 = 2 and uses the case 2 key, while remainder 4 keeps the
        // default value.
        int length = data.length;
        int index = 0;
        if (length > index) {
            do {
                int count = index;
                char[] oData = data;
                while (true) {
                    char element = oData[index];
                    char spice = 38;
                    switch (count % 5) {
                        case 0:
                            spice = '~';
                            break;
                        case 1:
                            spice = 'P';
                            break;
                        case 2:
                            spice = 'd';
                            break;
                        case 3:
                            spice = 'l';
                            break;
                    }
                    oData[index] = (char) (element ^ spice);
                    index = count + 1;
                    if (length != 0) {
                        break;
                    }

                    oData = data;
                    count = index;
                    index = length;
                }
            } while (length > index);
        }
        // intern() returns the JVM's pooled copy of the decoded text.
        errorPrefix = new String(data).intern();

        // Built in the same static block as errorPrefix, so both exist before any call to
        // a(String, int).
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Picks the target class from msgType and lets Gson build it. 21 codes are mapped (1 to 12,
     * 18, 19, 23 and 31 to 36), so 23 yields a u and 13 falls to default. Gson's exceptions for
     * malformed JSON are not caught and reach the caller.
     */
    public static q a(String json, int msgType) {
        Class<? extends q> clazz;
        switch (msgType) {
            case 1:
                clazz = r.class;
                break;
            case 2:
                clazz = s.class;
                break;
            case 3:
                clazz = v.class;
                break;
            case 4:
                clazz = o.class;
                break;
            case 5:
                clazz = b.class;
                break;
            case 6:
                clazz = i.class;
                break;
            case 7:
                clazz = x.class;
                break;
            case 8:
                clazz = g.class;
                break;
            case 9:
                clazz = n.class;
                break;
            case 10:
                clazz = c.class;
                break;
            case 11:
                clazz = j.class;
                break;
            case 12:
                clazz = w.class;
                break;
            case 18:
                clazz = a.class;
                break;
            case 19:
                clazz = h.class;
                break;
            case 23:
                clazz = u.class;
                break;
            case 31:
                clazz = f.class;
                break;
            case 32:
                clazz = m.class;
                break;
            case 33:
                clazz = e.class;
                break;
            case 34:
                clazz = l.class;
                break;
            case 35:
                clazz = d.class;
                break;
            case 36:
                clazz = k.class;
                break;
            // A code outside the table is only written to standard output, so callers must handle
            // the null result.
            default:
                System.out.println(errorPrefix + msgType);
                return null;
        }
        // fromJson fills only @Expose fields, including g and h_3 from keys with those names; JSON
        // keys that match no field are ignored.
        return gson.fromJson(json, clazz);
    }

    /**
     * Pairs this message's g with whatever the subclass builds from h_3 and the given request id.
     * Both values come from the JSON read in a(String, int), so an object made any other way
     * carries 0 for them unless they were set.
     */
    public final cn.jpush.b.a.a.c a(String reqId) {
        return new cn.jpush.b.a.a.c(this.g, this.a(this.h_3, reqId));
    }

    /**
     * Implemented by each subclass; it receives h_3 first and the request id second.
     */
    abstract p a(long j, String str);
}
