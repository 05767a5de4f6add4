// Stands in for DBFlow 4's QueryBuilder (not served): quoteIfNeeded puts a name in backticks.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
