// Stands in for DBFlow 4's Select (not served), under the name SearchDeviceActivity uses.
package orm;

import a8.c_2;

public class QueryBuilder {

    public <T> c_2<T> from(Class<T> table) {
        return a8.o_2.select().y(table);
    }
}
