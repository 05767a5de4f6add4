// Stands in for DBFlow 4's OperatorGroup (not served): clause() is written in parentheses,
// nonGroupingClause() without.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Operators are joined only with AND, or with a given separator; DBFlow's or() and orAll() have no
 * counterpart in this stub.
 */
public class OperatorGroup implements SQLOperator {

    final boolean grouping;
    final List<SQLOperator> operators = new ArrayList<>();

    OperatorGroup(boolean grouping) {
        this.grouping = grouping;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup(false);
    }

    public OperatorGroup and(SQLOperator operator) {
        operators.add(operator);
        return this;
    }

    public OperatorGroup andAll(SQLOperator... operators) {
        this.operators.addAll(Arrays.asList(operators));
        return this;
    }

    public boolean isEmpty() {
        return operators.isEmpty();
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        appendTo(sql, args, " AND ");
    }

    /** A non-grouping group inside joins its operators with the same separator. */
    public void appendTo(StringBuilder sql, List<Object> args, String separator) {
        if (grouping) {
            sql.append('(');
        }
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                sql.append(separator);
            }
            SQLOperator operator = operators.get(i);
            if (operator instanceof OperatorGroup && !((OperatorGroup) operator).grouping) {
                ((OperatorGroup) operator).appendTo(sql, args, separator);
            } else {
                operator.appendTo(sql, args);
            }
        }
        if (grouping) {
            sql.append(')');
        }
    }
}
