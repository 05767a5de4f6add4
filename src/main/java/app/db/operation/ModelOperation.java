package app.db.operation;

import a8.j_2;

import d.m0_2;

import g8.i_2;

/**
 * Runs the statement built for a table of the given model class.
 *
 * @param <TModel> the model type
 */
abstract public class ModelOperation<TModel> extends BaseOperation {

    public j_2<TModel> query;

    public Class<TModel> modelClass;

    public ModelOperation(@m0_2 final Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void apply(@m0_2 final i_2 databaseWrapper) {
        // Runs the SQL text of the query, building the query first if it does not exist.
        databaseWrapper.b(getQuery().x());
    }

    @Override
    @d.i_2
    public void onStart() {
        // Clears both fields. modelClass must be set again before the query is rebuilt.
        this.modelClass = null;
        this.query = null;
    }

    @Override
    @d.i_2
    public void onEnd() {
        // Builds the query if it is absent, so later getQuery calls return this same instance.
        this.query = this.getQuery();
    }

    @m0_2
    public ModelOperation<TModel> where(final b8.a_2 condition) {
        getQuery().w(condition);
        return this;
    }

    @m0_2
    abstract public String getTableName();

    /**
     * Builds the query lazily for the model class.
     */
    @m0_2
    public j_2<TModel> getQuery() {
        // The query is built once and reused. where and enableCache change this instance, so
        // conditions add up across calls.
        if (null == query) {
            query = new j_2<TModel>(getTableName()).g1(modelClass);
        }
        return query;
    }

    @m0_2
    public String getQueryString() {
        return getQuery().x();
    }

    @m0_2
    public ModelOperation<TModel> enableCache() {
        getQuery().h1(true);
        return this;
    }
}
