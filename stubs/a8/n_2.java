// Stands in for DBFlow 4's SQLOperator (not served): a piece of SQL with its bound values.
package a8;

import java.util.List;

public interface n_2 {
    void appendTo(StringBuilder sql, List<Object> args);
}
