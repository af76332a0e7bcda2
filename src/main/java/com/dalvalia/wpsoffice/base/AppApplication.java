/*
 * Sets the static instance and opens the greenDAO session on the main thread at process start,
 * then seeds the question tables synchronously before any screen runs. getInstance and
 * getDaoSession return null until onCreate has run. The WeChat API is created on the first
 * getWxApi call and reused after that.
 */
package com.dalvalia.wpsoffice.base;

import android.app.Application;

import com.dalvalia.wpsoffice.greendao.DaoMaster;
import com.dalvalia.wpsoffice.greendao.DaoSession;
import com.dalvalia.wpsoffice.greendao.OneCumpterTypeDao;
import com.dalvalia.wpsoffice.greendao.OneLevelExamDao;
import com.dalvalia.wpsoffice.helper.LocalDataReader;
import com.dalvalia.wpsoffice.model.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: keeps the one instance, opens the question database and fills it from the
 * shipped question bank on first start.
 */
public class AppApplication extends Application {
    private static final String APP_ID = "wx0000000000000000";

    private static AppApplication instance;
    private static DaoSession daoSession;

    private IWXAPI wxApi;
    private UserInfo userInfo;
    private String userJson;

    public static AppApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // One writable session on the database file wpsoffice.db serves the whole process;
        // loadQuestionBank needs it set first.
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "wpsoffice.db").getWritableDb()).newSession();
        loadQuestionBank();
    }

    /**
     * Copies the categories and questions of assets/question_bank.json into the database while
     * both tables are still empty. The ZhtMode rows are loaded by MainActivity.initAppData.
     */
    private void loadQuestionBank() {
        OneCumpterTypeDao typeDao = daoSession.getOneCumpterTypeDao();
        OneLevelExamDao examDao = daoSession.getOneLevelExamDao();
        // Seeding needs both tables empty, so a database where either table has rows is left as it
        // is. If the bank can't be read (null), nothing is inserted and the load is tried again on
        // the next start.
        if (typeDao.count() == 0 && examDao.count() == 0) {
            LocalDataReader.QuestionBank bank = LocalDataReader.readQuestionBank(this);
            if (bank != null) {
                // Each table goes in with its own transaction, categories before questions.
                typeDao.insertInTx(bank.types);
                examDao.insertInTx(bank.questions);
            }
        }
    }

    /**
     * The WeChat API, created and registered under the app id on first use.
     */
    public IWXAPI getWxApi() {
        // Created and registered only once per process; later calls return the same object.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, APP_ID);
            wxApi.registerApp(APP_ID);
        }
        return wxApi;
    }

    /**
     * Held in memory only; nothing here stores it across process restarts.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserJson(String userJson) {
        this.userJson = userJson;
    }
}
