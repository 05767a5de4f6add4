// Stands in for DBFlow 4's QueryBuilder (not served): r1 = quoteIfNeeded.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    public static String r1(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
