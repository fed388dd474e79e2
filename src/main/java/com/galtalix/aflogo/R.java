package com.galtalix.aflogo;

public final class R {
    public static final class drawable {
        public static final int af_logo=0x7f02000b;
    }
}
