// Stands in for DBFlow 4's BaseModel (not served): a model that saves itself through the
// table class registered for it.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.l(getClass());
    }

    public boolean save() {
        return adapter().saver().save(this, adapter().database.w());
    }

    public long insert() {
        return adapter().saver().insert(this, adapter().database.w());
    }

    public boolean update() {
        return adapter().saver().update(this, adapter().database.w());
    }

    public boolean delete() {
        return adapter().saver().delete(this, adapter().database.w());
    }

    public boolean exists() {
        return adapter().D(this, adapter().database.w());
    }
}
