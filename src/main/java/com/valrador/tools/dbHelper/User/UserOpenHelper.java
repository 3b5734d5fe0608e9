package com.valrador.tools.dbHelper.User;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserOpenHelper extends SQLiteOpenHelper {

    public UserOpenHelper(Context context) {
        // Version 3 of valrador.db. onCreate runs only when the file does not exist yet.
        super(context, "valrador.db", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here fixes the indexes that UserDao.findLoginUser reads by position.
        String createuserLoginSql = "create table userLogin (_id integer primary key autoincrement,pthUserNo text,pthUserName text,pthUserImg text,pthUserJianJie text,istrue text,pthRenZhen int,pthRenZhenJia int,pthSignIn int)";
        String createsearchhistorySql = "create table searchhistory (_id integer primary key autoincrement,historyName text)";
        db.execSQL(createuserLoginSql);
        db.execSQL(createsearchhistorySql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
