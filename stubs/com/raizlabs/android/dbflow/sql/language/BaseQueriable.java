// Stands in for DBFlow 4's query classes (not served): BaseQueriable with the From/Where/Set
// steps of its chains folded into one statement builder (from, set, where, orderBy, limit), run by
// hasData, execute or queryList.
package com.raizlabs.android.dbflow.sql.language;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each step appends straight onto one shared statement, so the calls must come in SQL order;
 * DBFlow's separate From, Where and Set types enforce that order, while this stub accepts any
 * order and writes whatever text results.
 */
public class BaseQueriable<T> {

    final StringBuilder sql;
    final List<Object> args = new ArrayList<>();
    Class<T> table;

    BaseQueriable(String start) {
        sql = new StringBuilder(start);
    }

    @SuppressWarnings("unchecked")
    public <M> BaseQueriable<M> from(Class<M> table) {
        BaseQueriable<M> query = (BaseQueriable<M>) this;
        query.table = table;
        sql.append(" FROM ").append(FlowManager.getModelAdapter(table).getTableName());
        return query;
    }

    public BaseQueriable<T> set(SQLOperator... values) {
        OperatorGroup group = OperatorGroup.nonGroupingClause().andAll(values);
        sql.append(" SET ");
        group.appendTo(sql, args, ", ");
        return this;
    }

    public BaseQueriable<T> where(OperatorGroup condition) {
        if (condition != null && !condition.isEmpty()) {
            sql.append(" WHERE ");
            condition.appendTo(sql, args);
        }
        return this;
    }

    public BaseQueriable<T> orderBy(IProperty column, boolean ascending) {
        sql.append(" ORDER BY ").append(column.column()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public BaseQueriable<T> limit(int count) {
        sql.append(" LIMIT ").append(count);
        return this;
    }

    String[] textArgs() {
        String[] text = new String[args.size()];
        for (int i = 0; i < text.length; i++) {
            text[i] = String.valueOf(args.get(i));
        }
        return text;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return DatabaseUtils.longForQuery(wrapper.db, sql.toString(), textArgs()) > 0;
    }

    public void execute(DatabaseWrapper wrapper) {
        wrapper.db.execSQL(sql.toString(), args.toArray());
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        return adapter.load(adapter.database.getWritableDatabase().db.rawQuery(sql.toString(), textArgs()));
    }
}
