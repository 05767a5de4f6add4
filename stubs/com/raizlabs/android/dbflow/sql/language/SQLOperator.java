// Stands in for DBFlow 4's SQLOperator (not served): a piece of SQL with its bound values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendTo(StringBuilder sql, List<Object> args);
}
