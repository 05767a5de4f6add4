// Stands in for DBFlow 4's OperatorGroup (not served): n1 = clause() (in parentheses),
// r1 = nonGroupingClause(), k1 = and, m1 = andAll.
package com.raizlabs.android.dbflow.sql.language;

import a8.n_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i_2 implements n_2 {

    final boolean grouping;
    final List<n_2> operators = new ArrayList<>();

    i_2(boolean grouping) {
        this.grouping = grouping;
    }

    public static i_2 n1() {
        return new i_2(true);
    }

    public static i_2 r1() {
        return new i_2(false);
    }

    public i_2 k1(n_2 operator) {
        operators.add(operator);
        return this;
    }

    public i_2 m1(n_2... operators) {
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
            n_2 operator = operators.get(i);
            if (operator instanceof i_2 && !((i_2) operator).grouping) {
                ((i_2) operator).appendTo(sql, args, separator);
            } else {
                operator.appendTo(sql, args);
            }
        }
        if (grouping) {
            sql.append(')');
        }
    }
}
