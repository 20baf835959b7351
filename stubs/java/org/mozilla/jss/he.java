/*
 * Zaslepka (stand-in): zaciemniona klasa org.mozilla.jss.he z biblioteki ASN.1 (JSS); nazwa X.500
 * (w JSS: pkix.primitive.Name). Oddana do javax.security.auth.x500.X500Principal i javax.naming.ldap.LdapName.
 */
package org.mozilla.jss;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.security.auth.x500.X500Principal;

public class he {

    private final X500Principal nazwa;

    he(X500Principal nazwa) {
        this.nazwa = nazwa;
    }

    /** Nazwa z tekstu (RFC 2253 / RFC 1779). */
    public static he o(String tekst) throws c {
        try {
            return new he(new X500Principal(tekst));
        } catch (IllegalArgumentException e) {
            throw new c(e.getMessage());
        }
    }

    /** Nazwa wyrozniajaca jako tekst. */
    public String c() {
        return nazwa.getName();
    }

    /** Wartosc atrybutu serialNumber (2.5.4.5) nazwy albo null, gdy go nie ma. */
    public String e() {
        try {
            LdapName ldap = new LdapName(nazwa.getName(X500Principal.RFC2253, java.util.Collections.singletonMap("2.5.4.5", "SERIALNUMBER")));
            for (Rdn rdn : ldap.getRdns()) {
                if ("SERIALNUMBER".equalsIgnoreCase(rdn.getType())) {
                    return String.valueOf(rdn.getValue());
                }
            }
        } catch (InvalidNameException e) {
        }
        return null;
    }

    /** Nazwa wyrozniajaca w postaci kanonicznej (RFC 2253, male litery). */
    public String b() {
        return nazwa.getName(X500Principal.CANONICAL);
    }

    /** Czy nazwy sa rowne. */
    public boolean a(he inna) {
        return nazwa.equals(inna.nazwa);
    }
}
