package com.valmeza.android.account.managers.network.cookies;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import l.r;

public class SerializableHttpCookie implements Serializable {
    public static final long serialVersionUID = -6051428667568260064L;
    public transient r cookie;

    /**
     * The wrapped cookie is kept as-is; serialization goes through readObject/writeObject because
     * the field is transient.
     */
    public SerializableHttpCookie(r httpCookie) {
        this.cookie = httpCookie;
    }

    /**
     * Fields are read back in the order writeObject writes them, so any change must be mirrored in
     * both methods.
     */
    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        r.a_2 builder = new r.a_2();
        builder.b((String) objectInputStream.readObject());
        builder.d((String) objectInputStream.readObject());
        long readLong = objectInputStream.readLong();
        // A stored value of zero or below becomes Long.MIN_VALUE; anything above 253402300799999
        // is capped there.
        if (readLong <= 0) {
            readLong = Long.MIN_VALUE;
        }
        builder.c = readLong > 253402300799999L ? 253402300799999L : readLong;
        builder.h = true;
        builder.a((String) objectInputStream.readObject());
        builder.c((String) objectInputStream.readObject());
        if (objectInputStream.readBoolean()) {
            builder.f = true;
        }
        if (objectInputStream.readBoolean()) {
            builder.g = true;
        }
        if (objectInputStream.readBoolean()) {
            builder.g = true;
        }
        this.cookie = new r(builder);
    }

    /**
     * Order here defines the stream layout that readObject consumes.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeObject(this.cookie.e);
        objectOutputStream.writeObject(this.cookie.f);
        objectOutputStream.writeLong(this.cookie.g);
        objectOutputStream.writeObject(this.cookie.h);
        objectOutputStream.writeObject(this.cookie.i);
        objectOutputStream.writeBoolean(this.cookie.j);
        objectOutputStream.writeBoolean(this.cookie.j);
        objectOutputStream.writeBoolean(this.cookie.k);
        objectOutputStream.writeBoolean(this.cookie.m);
    }

    public r getCookie() {
        return this.cookie;
    }
}
