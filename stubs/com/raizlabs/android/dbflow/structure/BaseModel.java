// Stands in for DBFlow 4's BaseModel (not served): a model that saves itself through the
// table class registered for it.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    public boolean save() {
        return adapter().getModelSaver().save(this, adapter().database.getWritableDatabase());
    }

    public long insert() {
        return adapter().getModelSaver().insert(this, adapter().database.getWritableDatabase());
    }

    public boolean update() {
        return adapter().getModelSaver().update(this, adapter().database.getWritableDatabase());
    }

    public boolean delete() {
        return adapter().getModelSaver().delete(this, adapter().database.getWritableDatabase());
    }

    public boolean exists() {
        return adapter().exists(this, adapter().database.getWritableDatabase());
    }
}
