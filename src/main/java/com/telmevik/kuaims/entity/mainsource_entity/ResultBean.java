/*
 * Groups nine module objects under one result, each in its own field with a plain getter and
 * setter and null until set. moduleNormal1 and moduleReward share the type ModuleNormal1Bean, so
 * one kind of content can sit in both slots, and assigning one leaves the other untouched. No
 * method reads across fields or checks which modules are present, so callers must handle any of
 * them being null.
 */
package com.telmevik.kuaims.entity.mainsource_entity;

public class ResultBean {

    private ModuleTaskBean moduleTask;
    private ModuleUserBean moduleUser;
    private ModuleNormal1Bean moduleNormal1;
    /**
     * Declared as ModuleNormal1Bean rather than as a type of its own; passing the same instance to
     * setModuleNormal1 and setModuleReward makes both getters return that one object.
     */
    private ModuleNormal1Bean moduleReward;
    private ModuleNormal2Bean moduleNormal2;
    private ModuleNormal3Bean moduleNormal3;
    private ModuleSubjectBean moduleSubject;
    private ModuleUserNewBean moduleUserNew;
    private ModuleCompanyBean moduleCompany;

    public ModuleNormal1Bean getModuleReward() {
        return moduleReward;
    }

    public void setModuleReward(ModuleNormal1Bean moduleReward) {
        this.moduleReward = moduleReward;
    }

    public ModuleTaskBean getModuleTask() {
        return moduleTask;
    }

    public void setModuleTask(ModuleTaskBean moduleTask) {
        this.moduleTask = moduleTask;
    }

    public ModuleUserBean getModuleUser() {
        return moduleUser;
    }

    public void setModuleUser(ModuleUserBean moduleUser) {
        this.moduleUser = moduleUser;
    }

    public ModuleNormal3Bean getModuleNormal3() {
        return moduleNormal3;
    }

    public void setModuleNormal3(ModuleNormal3Bean moduleNormal3) {
        this.moduleNormal3 = moduleNormal3;
    }

    public ModuleNormal1Bean getModuleNormal1() {
        return moduleNormal1;
    }

    public void setModuleNormal1(ModuleNormal1Bean moduleNormal1) {
        this.moduleNormal1 = moduleNormal1;
    }

    public ModuleNormal2Bean getModuleNormal2() {
        return moduleNormal2;
    }

    public void setModuleNormal2(ModuleNormal2Bean moduleNormal2) {
        this.moduleNormal2 = moduleNormal2;
    }

    public ModuleSubjectBean getModuleSubject() {
        return moduleSubject;
    }

    public void setModuleSubject(ModuleSubjectBean moduleSubject) {
        this.moduleSubject = moduleSubject;
    }

    public ModuleUserNewBean getModuleUserNew() {
        return moduleUserNew;
    }

    public void setModuleUserNew(ModuleUserNewBean moduleUserNew) {
        this.moduleUserNew = moduleUserNew;
    }

    public ModuleCompanyBean getModuleCompany() {
        return moduleCompany;
    }

    public void setModuleCompany(ModuleCompanyBean moduleCompany) {
        this.moduleCompany = moduleCompany;
    }
}
