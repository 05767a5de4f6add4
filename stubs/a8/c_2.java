// Stands in for DBFlow 4's query classes (not served): BaseQueriable with the From/Where/Set
// steps of its chains folded into one statement builder. y = from (or the UPDATE's table),
// W0 = set, k1 = where, h0 = hasData, e = execute; orderBy/limit/queryList as in DBFlow.
package a8;

import android.database.DatabaseUtils;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.i_2;
import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.List;

public class c_2<T> {

    final StringBuilder sql;
    final List<Object> args = new ArrayList<>();
    Class<T> table;

    c_2(String start) {
        sql = new StringBuilder(start);
    }

    @SuppressWarnings("unchecked")
    public <M> c_2<M> y(Class<M> table) {
        c_2<M> query = (c_2<M>) this;
        query.table = table;
        sql.append(" FROM ").append(FlowManager.l(table).o());
        return query;
    }

    public c_2<T> W0(n_2... values) {
        i_2 group = i_2.r1().m1(values);
        sql.append(" SET ");
        group.appendTo(sql, args, ", ");
        return this;
    }

    public c_2<T> k1(i_2 condition) {
        if (condition != null && !condition.isEmpty()) {
            sql.append(" WHERE ");
            condition.appendTo(sql, args);
        }
        return this;
    }

    public c_2<T> orderBy(b8.a_2 column, boolean ascending) {
        sql.append(" ORDER BY ").append(column.column()).append(ascending ? " ASC" : " DESC");
        return this;
    }

    public c_2<T> limit(int count) {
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

    public boolean h0(g8.i_2 wrapper) {
        return DatabaseUtils.longForQuery(wrapper.db, sql.toString(), textArgs()) > 0;
    }

    public void e(g8.i_2 wrapper) {
        wrapper.db.execSQL(sql.toString(), args.toArray());
    }

    public List<T> queryList() {
        g_2<T> adapter = FlowManager.l(table);
        return adapter.load(adapter.database.w().db.rawQuery(sql.toString(), textArgs()));
    }
}
