package ru.valrelix.util;

import android.content.Context;

public class Rctx {

    private Context ctx = null;

    public Rctx(Context _ctx) {
        ctx = _ctx;
    }

    /**
     * Identifiers are looked up in the ru.valrelix.mycity package, whatever package the context
     * belongs to.
     */
    public int id(String resource_name) {
        return ctx.getResources().getIdentifier(resource_name.replaceFirst("^@", ""), "id", "ru.valrelix.mycity");
    }

    public String r(int resource_id) {
        return (String)ctx.getResources().getText(resource_id);
    }

    public String r(String resource_name) {
        return r(id(resource_name));
    }

}
