/*
 * Keeps the logged-in user's profile in the userLogin table. It inserts a LoginUserBean, reads a
 * row back into a new bean, deletes all rows, and updates single fields by pthUserNo. The istrue
 * flag goes to the database as the text "0" or "1" and comes back as a boolean. findLoginUser
 * reads columns by position, starting at index 1 because index 0 is _id.
 */
package com.valrador.tools.dbHelper.User;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrador.bean.user.LoginUserBean;

public class UserDao {
    private UserOpenHelper userOpenHelper;
    private SQLiteDatabase sqLiteDatabase;

    public UserDao(Context context) {
        userOpenHelper = new UserOpenHelper(context);
    }

    public void insUserBean(LoginUserBean loginUserBean) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        ContentValues storeUserContentValues = new ContentValues();
        // _id is left out, so the autoincrement primary key assigns it.
        storeUserContentValues.put("pthUserNo",loginUserBean.getPthUserNo());
        storeUserContentValues.put("pthUserName",loginUserBean.getPthUserName());
        storeUserContentValues.put("pthUserImg",loginUserBean.getPthUserImg());
        storeUserContentValues.put("pthUserJianJie",loginUserBean.getPthUserJianJie());
        // istrue 为真时存 "0"，否则存 "1"
        if (loginUserBean.isIstrue()) {
            storeUserContentValues.put("istrue","0");
        } else {
            storeUserContentValues.put("istrue","1");
        }

        storeUserContentValues.put("pthRenZhen",loginUserBean.getPthRenZhen());
        storeUserContentValues.put("pthRenZhenJia",loginUserBean.getPthRenZhenJia());
        storeUserContentValues.put("pthSignIn",loginUserBean.getPthSignIn());

        // Insert does not clear earlier rows, so each call adds another row.
        sqLiteDatabase.insert("userLogin",null,storeUserContentValues);
        sqLiteDatabase.close();
    }

    public LoginUserBean findLoginUser() {
        // On an empty table this bean is returned with its default field values, not null.
        LoginUserBean loginUserBean = new LoginUserBean();
        sqLiteDatabase = userOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from userLogin ",null);
        // Each row overwrites the bean's fields, so when there are several rows the last one the
        // cursor returns wins.
        while (cursor.moveToNext()) {
            loginUserBean.setPthUserNo(cursor.getString(1));
            loginUserBean.setPthUserName(cursor.getString(2));
            loginUserBean.setPthUserImg(cursor.getString(3));
            loginUserBean.setPthUserJianJie(cursor.getString(4));
            // "0" maps back to true, the reverse of the encoding in insUserBean.
            loginUserBean.setIstrue(cursor.getString(5).equals("0"));
            loginUserBean.setPthRenZhen(cursor.getInt(6));
            loginUserBean.setPthRenZhenJia(cursor.getInt(7));
            loginUserBean.setPthSignIn(cursor.getInt(8));

        }

        cursor.close();
        sqLiteDatabase.close();
        return loginUserBean;
    }

    public void delLoginUserBean() {
        // Unlike the insert and find methods, this does not close the database handle.
        userOpenHelper.getWritableDatabase().execSQL("delete from userLogin");
    }

    public void UpdateUserName(String pthUserName, String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        String sql = "update userLogin set pthUserName = ? where pthUserNo = ?";
        // Values are bound as parameters; if no row has this pthUserNo, nothing changes.
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserName, pthUserNo});
    }

    public void UpdateUserJianJie(String pthUserJianJie, String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        String sql = "update userLogin set pthUserJianJie = ? where pthUserNo = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserJianJie, pthUserNo});
    }

    public void UpdateUser(String pthUserJianJie,String pthUserName,String pthUserImg,String istrue,String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        // istrue is passed as a raw string here, so a caller must use the "0"/"1" encoding from
        // insUserBean for findLoginUser to read it back correctly.
        String sql = "update userLogin set pthUserJianJie = ?,pthUserName = ?,pthUserImg = ?,istrue = ? where pthUserNo = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserJianJie, pthUserName, pthUserImg, istrue, pthUserNo});
    }

    public void UpdateSignJifen(int pthSignIn ,String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        // The int is joined into the SQL text, and only pthUserNo is bound as a parameter.
        String sql = "update userLogin set pthSignIn = " + pthSignIn +" where pthUserNo = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserNo});
    }

 
}
