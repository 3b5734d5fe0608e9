/*
 * Keeps a list of search terms. It inserts a term, reads all terms back as HisUserBean objects,
 * and deletes all rows, one row by _id, or the oldest row. The sqLiteDatabase field only holds the
 * handle opened by the current call.
 */
package com.valrador.tools.dbHelper.SearchHistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valrador.bean.HisUserBean;
import com.valrador.tools.dbHelper.User.UserOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores search terms in the searchhistory table of valrador.db, through the same helper that
 * UserDao uses. Each method opens and closes the database itself.
 */
public class SearchHistoryDao {
    /**
     * The helper creates the searchhistory table together with userLogin when the database file is
     * first made.
     */
    private UserOpenHelper searchHistoryOpenHelper;
    private SQLiteDatabase sqLiteDatabase;

    public SearchHistoryDao(Context context) {
        searchHistoryOpenHelper = new UserOpenHelper(context);
    }

    public void insertSearchHis(String historyName) {
        sqLiteDatabase = searchHistoryOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Duplicates are not checked, so searching the same term twice stores two rows.
        contentValues.put("historyName",historyName);
        sqLiteDatabase.insert("searchhistory",null,contentValues);
        sqLiteDatabase.close();
    }

    public List<HisUserBean> findSearchList() {
        List<HisUserBean> hisList = new ArrayList<>();
        sqLiteDatabase = searchHistoryOpenHelper.getReadableDatabase();
        // There is no ORDER BY; rows come back in _id order in practice, and each is put first, so
        // the newest search leads.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from searchhistory ",null);
        while (cursor.moveToNext()) {

            HisUserBean hisUserBean = new HisUserBean();
            // Columns are found by name here, so this loop does not depend on their position.
            hisUserBean.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
            hisUserBean.setHisName(cursor.getString(cursor.getColumnIndex("historyName")));
            hisList.add(0, hisUserBean);
        }

        cursor.close();
        sqLiteDatabase.close();
        // The list is empty when the table has no rows.
        return hisList;
    }

    public void delSearchHis() {
        sqLiteDatabase = searchHistoryOpenHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from searchhistory");
        sqLiteDatabase.close();
    }

    public void delSearchHis(int _id) {
        sqLiteDatabase = searchHistoryOpenHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("delete from searchhistory where _id="+_id);
        sqLiteDatabase.close();
    }

    public void delSearchHisLast() {
        sqLiteDatabase = searchHistoryOpenHelper.getWritableDatabase();
        // The autoincrement _id grows with each insert, so ascending order with limit 0,1 picks
        // the oldest row: with ids 3, 5 and 9 it deletes 3.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from searchhistory order by _id asc limit 0,1",null);
        String _id = null;
        while (cursor.moveToNext()) {
            _id = cursor.getString(cursor.getColumnIndex("_id"));
        }
        // On an empty table _id stays null, and the clause "_id=null" matches no row because SQL
        // comparisons with NULL are never true.
        sqLiteDatabase.execSQL("delete from searchhistory where _id="+_id);
        sqLiteDatabase.close();
    }
 
}
