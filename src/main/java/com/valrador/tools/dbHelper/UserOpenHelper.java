package com.valrador.tools.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建用户登录数据库
 */
public class UserOpenHelper extends SQLiteOpenHelper {


    public UserOpenHelper(Context context) {
        // onCreate runs only when the database file does not yet exist. Schema changes therefore
        // reach existing installs only through a higher version and onUpgrade.
        super(context, "valrador.db", null, 1);
    }

    //表名	             用户登录表              	userLogin
    //字段		        数据类型        主键自增      描述
    //_id               int             是         ID 主键自增
    //pthUserNo         String          否         用户编号
    //pthUserName       String          否         用户昵称
    //pthUserImg        String          否         用户头像
    //pthUserJianJie    String          否         用户简介
    //istrue            String          否         "0" 表示 true，"1" 表示 false
    //pthRenZhen        int             否
    //pthRenZhenJia     int             否
    //sqlite 不存在Boolean 类型，所以用String来表示

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UserDao reads columns by index, so the order of these columns must not change.
        String sql = "create table userLogin (_id integer primary key autoincrement,pthUserNo text,pthUserName text,pthUserImg text," +
                "pthUserJianJie text,istrue text,pthRenZhen int,pthRenZhenJia int)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
