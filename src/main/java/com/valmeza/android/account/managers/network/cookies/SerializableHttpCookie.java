/*
 * Wraps an OkHttp Cookie so it can go through Java serialization. The cookie field is transient,
 * so the default mechanism stores nothing for it. Instead, writeObject writes each cookie
 * attribute by hand, and readObject rebuilds an equivalent Cookie through Cookie.Builder. Both
 * methods must read and write the same fields in the same order: name, value, expiry, domain,
 * path, the secure flag twice, httpOnly, then hostOnly.
 */
package com.valmeza.android.account.managers.network.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableHttpCookie implements Serializable {
    public static final long serialVersionUID = -6051428667568260064L;
    public transient Cookie cookie;

    public SerializableHttpCookie(Cookie httpCookie) {
        this.cookie = httpCookie;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) objectInputStream.readObject());
        builder.value((String) objectInputStream.readObject());
        long readLong = objectInputStream.readLong();
        // Expiry values of zero or below become Long.MIN_VALUE. Values above 253402300799999 are
        // capped at that figure, so a stored 253402300800000 comes back as 253402300799999.
        if (readLong <= 0) {
            readLong = Long.MIN_VALUE;
        }
        builder.expiresAt(readLong > 253402300799999L ? 253402300799999L : readLong);
        String domain = (String) objectInputStream.readObject();
        builder.domain(domain);
        builder.path((String) objectInputStream.readObject());
        if (objectInputStream.readBoolean()) {
            builder.secure();
        }
        // writeObject stores the secure flag a second time; that copy is skipped here.
        objectInputStream.readBoolean();
        if (objectInputStream.readBoolean()) {
            builder.httpOnly();
        }
        // The host-only flag is restored by passing the domain read above to hostOnlyDomain.
        // Otherwise the builder keeps the plain domain set earlier, which is not host-only.
        if (objectInputStream.readBoolean()) {
            builder.hostOnlyDomain(domain);
        }
        this.cookie = builder.build();
    }

    /**
     * Any change to the fields or their order here must be mirrored in readObject, or existing
     * streams will be misread.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.cookie.name());
        objectOutputStream.writeObject(this.cookie.value());
        objectOutputStream.writeLong(this.cookie.expiresAt());
        objectOutputStream.writeObject(this.cookie.domain());
        objectOutputStream.writeObject(this.cookie.path());
        objectOutputStream.writeBoolean(this.cookie.secure());
        objectOutputStream.writeBoolean(this.cookie.secure());
        objectOutputStream.writeBoolean(this.cookie.httpOnly());
        objectOutputStream.writeBoolean(this.cookie.hostOnly());
    }

    public Cookie getCookie() {
        return this.cookie;
    }
}
