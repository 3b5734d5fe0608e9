/*
 * Lets the user build the list of ticket types for a release, show it in a RecyclerView and hand
 * it back to the calling screen. The list comes in as the "pthTicketsBeans" extra, is replaced by
 * the saved copy when the screen is recreated, and gets one default ticket if it is empty. Adding
 * and editing both go to IssueActivitysignPriceAddActivity with request code 291; onActivityResult
 * then appends or replaces a row, using bianjiPos to find the edited row. The title bar's right
 * button returns the list with RESULT_OK.
 */
package com.valrador.release.view.Actualize;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrador.R;
import com.valrador.adapter.release.IssueActivitysignPriceAdapter;
import com.valrador.base.AppManager;
import com.valrador.base.BasePermissionActivity;
import com.valrador.bean.release.PthTicketsBean;
import com.valrador.tools.ToolsUtil;
import com.valrador.tools.toast.ToastUtil;
import com.valrador.tools.view.TitleRightView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布、报名收费
 */
public class IssueActivitysignPriceActivity extends BasePermissionActivity implements View.OnClickListener {

    private TextView RegistrAtionFeeAdd;
    private RecyclerView RegistrRecy;
    private TitleRightView titleRightView;
    private IssueActivitysignPriceAdapter issueActivitysignPriceAdapter;
    private List<PthTicketsBean> pthTicketsBeans = new ArrayList<>();
    private Intent intent;
    /**
     * Index of the row sent for editing, or -1 before any edit; onActivityResult reads it to know
     * which row to replace.
     */
    private int bianjiPos = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.issue_activity_add_registrationfee);
        ToolsUtil.highApiEffects(this);
        AppManager.getAppManager().addActivity(this);
        initView();
        // A recreated screen keeps its tickets and the row being edited.
        if (savedInstanceState != null) {
            // This runs after initView, so the saved list replaces the one read from the launch
            // intent.
            pthTicketsBeans = savedInstanceState.getParcelableArrayList("pthTicketsBeans");
            bianjiPos = savedInstanceState.getInt("bianjiPos");
        }
        setData();
        setOpation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast needs the field to hold an ArrayList instance, which both sources of the list
        // do here.
        outState.putParcelableArrayList("pthTicketsBeans", (ArrayList<PthTicketsBean>) pthTicketsBeans);
        outState.putInt("bianjiPos", bianjiPos);
    }

    private void initView() {
        intent = getIntent();
        if (intent != null)
            pthTicketsBeans = intent.getParcelableArrayListExtra("pthTicketsBeans");
        RegistrAtionFeeAdd = (TextView) findViewById(R.id.RegistrAtionFee_Add);
        RegistrRecy = (RecyclerView) findViewById(R.id.Registr_Recy);
        titleRightView = (TitleRightView) findViewById(R.id.titleRightView);
    }

    private void setData() {
        titleRightView.setTitle("设置报名费用");
        titleRightView.setTitle_rightTitle("完成");
        // The list is never shown empty: the default ticket has price "0" and count 100, in the
        // constructor order name, price, count.
        if (pthTicketsBeans.size() == 0)
            pthTicketsBeans.add(new PthTicketsBean("默认票种", "0", 100));
        issueActivitysignPriceAdapter = new IssueActivitysignPriceAdapter(this, pthTicketsBeans);
        RegistrRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RegistrRecy.setAdapter(issueActivitysignPriceAdapter);
    }

    private void setOpation() {
        RegistrAtionFeeAdd.setOnClickListener(this);
        issueActivitysignPriceAdapter.setOnCallBack(new IssueActivitysignPriceAdapter.onCallBack() {
            @Override
            public void ClearPrice(int pos) {
                // Deleting is refused while one row is left, so at least one ticket type remains;
                // with two rows one may go and the other stays.
                if (issueActivitysignPriceAdapter.getItemCount() == 1) {
                    ToastUtil.showToast(IssueActivitysignPriceActivity.this, "票种不能少于一种");
                } else {
                    pthTicketsBeans.remove(pos);
                    issueActivitysignPriceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void editDetails(int pos) {
                //编辑
                bianjiPos = pos;
                Intent intent = new Intent();
                intent.setClass(IssueActivitysignPriceActivity.this, IssueActivitysignPriceAddActivity.class);
                intent.putExtra("Type", "编辑");
                intent.putExtra("pthTicketsBean", issueActivitysignPriceAdapter.getSignPriceBeans().get(pos));
                // The same request code as adding; the returned "Type" tells the two cases apart.
                startActivityForResult(intent, 291);
            }
        });
        //返回按钮的监听
        titleRightView.setBackOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(IssueActivitysignPriceActivity.this);
            }
        });
        titleRightView.setRightOnClickLister(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the current list, with its edits, as the result for the screen that
                // opened this one.
                intent.putParcelableArrayListExtra("pthTicketsBeans", (ArrayList<PthTicketsBean>) pthTicketsBeans);
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(IssueActivitysignPriceActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.RegistrAtionFee_Add:
                intent.setClass(this, IssueActivitysignPriceAddActivity.class);
                intent.putExtra("Type", "添加");
                // No position is stored, since an added ticket is appended to the end.
                startActivityForResult(intent, 291);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the other screen's back button closes it without setting a result, nothing is
        // applied.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 291:
                    // The other screen sends back the same Type it was started with.
                    String Type = data.getStringExtra("Type");//编辑或者添加
                    PthTicketsBean pthTicketsBean = data.getParcelableExtra("pthTicketsBean");
                    if (Type.equals("添加"))
                        pthTicketsBeans.add(pthTicketsBean);
                    else {
                        // An edit is a remove then an insert at the same index: with [A, B, C] and
                        // bianjiPos 1, B is removed and the new bean goes in at 1, giving [A, B',
                        // C].
                        issueActivitysignPriceAdapter.getSignPriceBeans().remove(bianjiPos);
                        pthTicketsBeans.add(bianjiPos, pthTicketsBean);
                    }
                    issueActivitysignPriceAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
