/*
 * Stores the logged-in user in the userLogin table created by UserOpenHelper, and reads, updates
 * or clears that record. Each method first opens the database through the helper. The column order
 * used by findLoginUser and the text form of the boolean flag must match what insUserBean and
 * UpdateUser write.
 */
package com.valrador.tools.dbHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrador.bean.user.LoginUserBean;

/**
 * 数据库CRUD
 */
public class UserDao {

    private UserOpenHelper userOpenHelper;
    /**
     * Each method that uses this field reassigns it at its start, and no method relies on a value
     * left behind by another.
     */
    private SQLiteDatabase sqLiteDatabase;

    public UserDao(Context context) {
        userOpenHelper = new UserOpenHelper(context);
    }


    /**
     * 存入登录用户数据
     *
     * @param loginUserBean 登录用户
     */
    public void insUserBean(LoginUserBean loginUserBean) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("pthUserNo", loginUserBean.getPthUserNo());
        contentValues.put("pthUserName", loginUserBean.getPthUserName());
        contentValues.put("pthUserImg", loginUserBean.getPthUserImg());
        contentValues.put("pthUserJianJie", loginUserBean.getPthUserJianJie());

        // The column stores the flag inverted as text: true becomes "0" and false becomes "1".
        // findLoginUser reverses this mapping.
        if (loginUserBean.isIstrue()) {
            contentValues.put("istrue", "0");
        } else {
            contentValues.put("istrue", "1");
        }
        contentValues.put("pthRenZhen", loginUserBean.getPthRenZhen());
        contentValues.put("pthRenZhenJia", loginUserBean.getPthRenZhenJia());

        // Each call adds a new row and does not replace an existing one.
        sqLiteDatabase.insert("userLogin", null, contentValues);
        sqLiteDatabase.close();
    }

    /**
     * 查询登录用户信息
     * 第一步，获得数据库对象
     * 第二步,使用原生sql方式查询
     * 第三步:遍历结果集
     * 第四步:关闭数据库
     */
    public LoginUserBean findLoginUser() {
        LoginUserBean loginUserBean = new LoginUserBean();
        sqLiteDatabase = userOpenHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select * from userLogin ", null);
        // Every row overwrites the same bean, so with several rows the result holds the last row's
        // values. With no rows, the bean is returned with its default field values.
        while (cursor.moveToNext()) {
            // Indexes follow the create-table column order, where 0 is _id, 1 is pthUserNo and 7
            // is pthRenZhenJia. Reordering the schema columns breaks these reads.
            loginUserBean.setPthUserNo(cursor.getString(1));
            loginUserBean.setPthUserName(cursor.getString(2));
            loginUserBean.setPthUserImg(cursor.getString(3));
            loginUserBean.setPthUserJianJie(cursor.getString(4));
            // "0" gives true, and any other text gives false.
            loginUserBean.setIstrue(cursor.getString(5).equals("0") ? true : false);
            loginUserBean.setPthRenZhen(cursor.getInt(6));
            loginUserBean.setPthRenZhenJia(cursor.getInt(7));
        }
        cursor.close();
        sqLiteDatabase.close();
        return loginUserBean;
    }


    /**
     * 清空登录用户数据
     */
    public void delLoginUserBean() {
        SQLiteDatabase db = userOpenHelper.getWritableDatabase();
        // Removes every row, not only the current user's row.
        db.execSQL("delete from userLogin");
    }


    /**
     * 单表更新操作 修改用户昵称
     *
     * @param pthUserName
     * @param pthUserNo
     */
    public void UpdateUserName(String pthUserName, String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        // Parameters bind in order: the new name first, then the user number that selects which
        // rows change.
        String sql = "update userLogin set pthUserName = ? where pthUserNo = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserName, pthUserNo});
    }



    /**
     * 单表更新操作 修改用户简介
     *
     * @param pthUserJianJie
     * @param pthUserNo
     */
    public void UpdateUserJianJie(String pthUserJianJie, String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        // Same binding order as UpdateUserName: the new summary first, then the user number that
        // picks the rows.
        String sql = "update userLogin set pthUserJianJie = ? where pthUserNo = ?";
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserJianJie, pthUserNo});
    }


    /**
     * 单表更新操作 修改用户简介、昵称、头像和认证状态
     *
     * @param pthUserJianJie
     * @param pthUserName
     * @param pthUserImg
     * @param istrue
     * @param pthUserNo
     */
    public void UpdateUser(String pthUserJianJie, String pthUserName, String pthUserImg, String istrue, String pthUserNo) {
        sqLiteDatabase = userOpenHelper.getWritableDatabase();
        String sql = "update userLogin set pthUserJianJie = ?" +
                ",pthUserName =?,pthUserImg=?,istrue=?" +
                " where pthUserNo =?";
        // istrue is written exactly as the caller passes it. findLoginUser reads back only "0" as
        // true, so a caller must pass "0" for true and "1" for false to match insUserBean.
        sqLiteDatabase.execSQL(sql, new Object[]{pthUserJianJie, pthUserName, pthUserImg, istrue, pthUserNo});
    }


}
