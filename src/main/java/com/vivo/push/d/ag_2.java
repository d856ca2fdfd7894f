/*
 * Maps a message type read from the reader's b() to a handler object using two tables. Method a
 * returns a com.vivo.push.l_2 for codes 0–12, 20, 100, 101 and 2000–2015, while b returns a z_2
 * for a narrower set plus 2016. Unknown codes return null from either method, so callers must
 * check for null.
 */
package com.vivo.push.d;

public final class ag_2 {

    /**
     * The nested switch under default only adds the 2000 range. Code 0 and every code from 2000 to
     * 2015 except 2006 and 2007 build ah_2; 2006 builds a_2 and 2007 builds ai_2. Example: 2010
     * gives ah_2, while 2016 gives null here.
     */
    public static com.vivo.push.l_2 a(com.vivo.push.o_2 pushMessageReader) {
        int type = pushMessageReader.b();
        switch (type) {
            case 0:
                return new ah_2(pushMessageReader);
            case 1:
                return new aa_2(pushMessageReader);
            case 2:
                return new h_2(pushMessageReader);
            case 3:
                return new p_2(pushMessageReader);
            case 4:
                return new r_2(pushMessageReader);
            case 5:
                return new u_2(pushMessageReader);
            case 6:
                return new x_2(pushMessageReader);
            case 7:
                return new n(pushMessageReader);
            case 8:
                // The unqualified l_2 resolves to the class in this package, com.vivo.push.d, not
                // to the com.vivo.push.l_2 named in the return type.
                return new l_2(pushMessageReader);
            case 9:
                return new g_2(pushMessageReader);
            case 10:
                return new d_2(pushMessageReader);
            case 11:
                return new ad_2(pushMessageReader);
            case 12:
                return new f_2(pushMessageReader);
            case 20:
                return new af_2(pushMessageReader);
            case 100:
                return new b_2(pushMessageReader);
            case 101:
                return new c_2(pushMessageReader);
            default:
                switch (type) {
                    case 2000:
                    case 2001:
                    case 2002:
                    case 2003:
                    case 2004:
                    case 2005:
                    case 2008:
                    case 2009:
                    case 2010:
                    case 2011:
                    case 2012:
                    case 2013:
                    case 2014:
                    case 2015:
                        return new ah_2(pushMessageReader);
                    case 2006:
                        return new a_2(pushMessageReader);
                    case 2007:
                        return new ai_2(pushMessageReader);
                    default:
                        return null;
                }
        }
    }

    /**
     * Builds the same class as a for each of codes 1–11 and 20, but returns null for 0, 12, 100,
     * 101 and the 2000–2015 range. Code 2016, which a rejects, builds k_2 here.
     */
    public static z_2 b(com.vivo.push.o_2 pushMessageReader) {
        switch (pushMessageReader.b()) {
            case 1:
                return new aa_2(pushMessageReader);
            case 2:
                return new h_2(pushMessageReader);
            case 3:
                return new p_2(pushMessageReader);
            case 4:
                return new r_2(pushMessageReader);
            case 5:
                return new u_2(pushMessageReader);
            case 6:
                return new x_2(pushMessageReader);
            case 7:
                return new n(pushMessageReader);
            case 8:
                return new l_2(pushMessageReader);
            case 9:
                return new g_2(pushMessageReader);
            case 10:
                return new d_2(pushMessageReader);
            case 11:
                return new ad_2(pushMessageReader);
            case 20:
                return new af_2(pushMessageReader);
            case 2016:
                return new k_2(pushMessageReader);
            default:
                return null;
        }
    }
}
