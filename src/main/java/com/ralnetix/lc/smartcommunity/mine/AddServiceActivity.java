/*
 * Lets a user publish a listing in one of two forms chosen by the "cate" intent extra: the value 3
 * shows a short-term rental form, and any other value shows a general service form with a type
 * spinner and a price unit. onCreate reads token and city_id from the "userInfo" preferences,
 * binds views through init, and starts POST requests that fill the option lists each form needs.
 * Touch listeners on several fields open a bottom list dialog that writes the chosen entry back
 * into the field. Picked images come back through onActivityResult into pathAll or fileCover, and
 * the amenity checkboxes keep allSpan current. On submit, onClick checks fields in a fixed order
 * and then calls addService or addDuanService; both post multipart data, close the screen on code
 * "200", and on "288" clear the stored preferences and go to login.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dhc.gallery.GalleryHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.ListStringResponse;
import com.ralnetix.lc.smartcommunity.entity.ShopType;
import com.ralnetix.lc.smartcommunity.entity.ShopTypeResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.mine.adapter.GridViewAdapter;
import com.ralnetix.lc.smartcommunity.mine.adapter.SpinnerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the picture icons, the tag button, the address row and the
 * submit button. It is also the checked-change listener for all twelve amenity checkboxes, from
 * iv_tv to iv_shoe.
 */
public class AddServiceActivity extends BaseActivity implements PermissionListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Number of product thumbnails currently in layout_add_pic. addImageView raises it while it is
     * below 4, and tapping a thumbnail row lowers it.
     */
    private int count = 0;
    /**
     * Counts every press of the add-tag icon, including presses past the limit. Tag rows are
     * inflated only while it is 1 to 4 after the increment, so at most four rows ever exist.
     */
    private int biaoqianCount = 0;
    ImageView iv_one;
    /**
     * ImageView of the most recently added thumbnail. addImageView reassigns it on every
     * successful add.
     */
    ImageView iv;
    Button btn_add_service;
    Spinner spin_shop_type;
    LinearLayout layout_shop_detail;
    LinearLayout layout_shop_address;
    LinearLayout layout_duan_service;
    LinearLayout layout_add_biaoqian;
    LinearLayout layout_add_pic;

    CommonTitleBar title_add_service;
    LinearLayout layout_shop_type;
    LinearLayout layout_price_unit;
    ImageView iv_add_biaoqian;
    ImageView iv_cover_picture;
    TextView edt_shop_address;
    EditText edt_shop_name;
    EditText edt_shop_detail;
    EditText edt_shop_number;
    EditText edt_shop_detail_address;
    EditText edt_count;
    EditText edt_water_air;
    EditText edt_shop_price;
    EditText edt_shop_price_unit;
    EditText edt_time_stay;
    EditText edt_time_out;
    EditText edt_time_into;
    EditText edt_else;
    EditText edt_cent_rmb;
    EditText edt_add_person;//添加人
    RadioGroup radio_choose;
    RadioButton yes;
    RadioButton no;
    GridView grid_view_shop;
    CheckBox iv_tv;
    CheckBox iv_ice;
    CheckBox iv_wash;
    CheckBox iv_wife;
    CheckBox iv_air;
    CheckBox iv_warm;
    CheckBox iv_water;
    CheckBox iv_wind;
    CheckBox iv_oil;
    CheckBox iv_drier;
    CheckBox iv_tool;
    CheckBox iv_shoe;


    /**
     * Read from the "cate" extra with a default of 0. Only the value 3 selects the rental form,
     * both in onCreate and in the submit branch.
     */
    private int cate;
    private Intent intent;
    /**
     * Holds the amenity code most recently checked. It is only a temporary before the code is
     * added to allSpan.
     */
    private String spanIv = "";
    /**
     * Codes "1" to "12" of the checked amenity boxes, in the order they were checked. On submit
     * they are joined into the rental "dec" parameter.
     */
    private List<String> allSpan = new ArrayList<>();
    private ArrayList<String> spinList = new ArrayList<>();
    /**
     * type_id of the spinner's current entry. It stays empty until the spinner reports a
     * selection, and the general form refuses to submit while it is empty.
     */
    private String shopType = "";
    private String shopName = "";
    private String addresses = "";
    private String shopDetail = "";
    private String shopPrice = "";

    private String token = "";

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String city_id = "";
    /**
     * Paths returned by the latest gallery result. Only the first element is shown, stored as a
     * thumbnail tag, or used as the cover.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Paths of every product picture added so far. At each submit they are turned into File
     * objects for "images[]". Tapping a thumbnail removes the path matching that row's tag.
     */
    private List<String> pathAll = new ArrayList<>();
    /**
     * Cover image file. It stays null until a cover pick comes back, and submit stops with a
     * prompt while it is null.
     */
    private File fileCover;
    private List<File> files = new ArrayList<>();
    private String regionContent = "";
    /**
     * Region id delivered through the handler. It is sent as the "region" parameter by both upload
     * methods.
     */
    private String ids = "";
    private List<ShopType> shoptypelist = new ArrayList<>();
    private int cates = 0;
    /**
     * Set to "1" when the yes button is checked and "2" for the no button, with "1" as the
     * default. Both uploads send it as is_promote.
     */
    private String isOrNoTuiguang = "1";
    private String biaoqian = "";
    /**
     * Tag texts already committed, each followed by a comma; for example, rows "A" and "B"
     * committed give "A,B,". The newest uncommitted row is appended only at submit.
     */
    private String allBiaoqian = "";
    /**
     * EditText of the newest tag row. It is null until the first press of the add-tag icon, and
     * each later press that adds a row replaces it.
     */
    EditText tv_biaoqian_content;
    private GridViewAdapter gridViewAdapter;

    /**
     * Check-in, reception and check-out lists are replaced by the rental fetches in onCreate. The
     * fee and room type lists are filled locally. All five are shown through showTimeOrFee.
     */
    private List<String> inTimeList = new ArrayList<>();
    private List<String> jieDaiList = new ArrayList<>();
    private List<String> tuiTimeList = new ArrayList<>();
    private List<String> feeList = new ArrayList<>();
    private List<String> roomTypeList = new ArrayList<>();

    /**
     * Replaced by getPriceUnit when a "200" response arrives, and offered when edt_shop_price_unit
     * is touched.
     */
    private List<String> priceUnitList = new ArrayList<>();
    /**
     * Set to 1 when the cover icon is tapped. onActivityResult checks it only when ivFlag is not
     * 0, to send the picked image to the cover.
     */
    private int pictureFlag = 0;
    /**
     * Filled in onCreate with two entries. Position 0 opens GalleryHelper type 0 for a single
     * photo, and the other position opens type 1.
     */
    private List<String> selectList = new ArrayList<>();

    //配置地区的回调handler
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages whose arg2 is 1 are handled; any other message passes through with no
            // effect. The bundle's qu_id becomes ids, later sent as region, and qu_name fills the
            // address field, which is the text the submit check reads to confirm an area was
            // chosen.
            if (msg.arg2 == 1) {
                Bundle bundle = msg.getData();
                String regionId = bundle.getString("qu_id");
                regionContent = bundle.getString("qu_name");
                ids = regionId;
                edt_shop_address.setText(regionContent);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_service);
        ButterKnife.inject(this);
        intent = getIntent();
        cate = intent.getIntExtra("cate", 0);
        // Registers handlers with MyApplication. The region data it reacts to arrives as a Message
        // with arg2 set to 1 and a bundle holding qu_id and qu_name.
        MyApplication.bindHandler(handlers);

        // Requests camera, phone state and storage together with request code 100, but only when
        // hasPermission reports that any of them is missing. When a rationale is needed, the
        // library's own rationale dialog is shown first.
        if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 申请权限。
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(AddServiceActivity.this, rationale).show();
                        }
                    })
                    .send();
        }

        // token and city_id are read before any request is started, because every fetch and upload
        // below takes them as arguments. A missing key yields an empty string.
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        // init must run before the visibility calls below. It is what assigns the layout fields,
        // and without it they would still be null here.
        init();
        // In the general form, the rental block is hidden, the type, unit and detail rows are
        // shown, and the type and unit lists are fetched. The rental form does the reverse and
        // fetches its three time lists.
        if (cate != 3) {
            layout_duan_service.setVisibility(View.GONE);
            layout_price_unit.setVisibility(View.VISIBLE);
            layout_shop_type.setVisibility(View.VISIBLE);
            edt_shop_price.setHint("填写价格");
            layout_shop_detail.setVisibility(View.VISIBLE);
            getShopType(token);
            getPriceUnit(token);

        } else {
            layout_duan_service.setVisibility(View.VISIBLE);
            edt_shop_price.setHint("元/晚");
            layout_shop_type.setVisibility(View.GONE);
            layout_price_unit.setVisibility(View.GONE);
            layout_shop_detail.setVisibility(View.GONE);
            getTuiTime(token);
            getJiedaiTime(token);
            getRuzhuTime(token);
            // The fee and room type choices are fixed locally rather than fetched. onCreate
            // appends them each time it runs.
            feeList.add("免费");
            feeList.add("按水费电价燃气价收费");
            roomTypeList.add("1居");
            roomTypeList.add("2居");
            roomTypeList.add("3居");
            roomTypeList.add("4居+");

        }
        // A position maps straight into shoptypelist. This lines up because getShopType builds the
        // spinner adapter from the same list object it stores in shoptypelist.
        spin_shop_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                shopType = shoptypelist.get(position).getType_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Only action 2 closes the screen. Every other title bar action is ignored.
        title_add_service.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // Replaces path with a new empty list before any gallery result arrives.
        path = new ArrayList<>();
        selectList.add("从相册选择");
        selectList.add("拍照");

    }

    /**
     * Finds every view by id and wires its listeners. The address row is looked up under
     * layout_shop_addresses, the same id the onClick switch matches.
     */
    private void init() {
        title_add_service = (CommonTitleBar) findViewById(R.id.title_add_service);
        spin_shop_type = (Spinner) findViewById(R.id.spin_shop_type);
        edt_shop_address = (TextView) findViewById(R.id.edt_shop_address);
        edt_shop_name = (EditText) findViewById(R.id.edt_shop_name);
        edt_shop_detail_address = (EditText) findViewById(R.id.edt_shop_detail_address);
        edt_shop_number = (EditText) findViewById(R.id.edt_shop_number);
        edt_shop_price_unit = (EditText) findViewById(R.id.edt_shop_price_unit);
        edt_water_air = (EditText) findViewById(R.id.edt_water_air);//水电费
        edt_count = (EditText) findViewById(R.id.edt_count);
        edt_time_stay = (EditText) findViewById(R.id.edt_time_stay);
        edt_time_out = (EditText) findViewById(R.id.edt_time_out);
        edt_time_into = (EditText) findViewById(R.id.edt_time_into);
        edt_else = (EditText) findViewById(R.id.edt_else);
        edt_shop_detail = (EditText) findViewById(R.id.edt_shop_detail);
        edt_cent_rmb = (EditText) findViewById(R.id.edt_cent_rmb);
        edt_shop_price = (EditText) findViewById(R.id.edt_shop_price);
        iv_tv = (CheckBox) findViewById(R.id.iv_tv);
        iv_ice = (CheckBox) findViewById(R.id.iv_ice);
        iv_wash = (CheckBox) findViewById(R.id.iv_wash);
        iv_wife = (CheckBox) findViewById(R.id.iv_wife);
        iv_air = (CheckBox) findViewById(R.id.iv_air);
        iv_warm = (CheckBox) findViewById(R.id.iv_warm);
        iv_water = (CheckBox) findViewById(R.id.iv_water);
        iv_wind = (CheckBox) findViewById(R.id.iv_wind);
        iv_oil = (CheckBox) findViewById(R.id.iv_oil);
        iv_drier = (CheckBox) findViewById(R.id.iv_drier);
        iv_tool = (CheckBox) findViewById(R.id.iv_tool);
        iv_shoe = (CheckBox) findViewById(R.id.iv_shoe);
        iv_add_biaoqian = (ImageView) findViewById(R.id.iv_add_biaoqian);
        iv_cover_picture = (ImageView) findViewById(R.id.iv_cover_picture);
        layout_duan_service = (LinearLayout) findViewById(R.id.layout_duan_service);
        layout_shop_detail = (LinearLayout) findViewById(R.id.layout_shop_detail);
        layout_shop_address = (LinearLayout) findViewById(R.id.layout_shop_addresses);
        layout_shop_type = (LinearLayout) findViewById(R.id.layout_shop_type);
        layout_add_biaoqian = (LinearLayout) findViewById(R.id.layout_add_biaoqian);
        layout_price_unit = (LinearLayout) findViewById(R.id.layout_price_unit);
        layout_add_pic = (LinearLayout) findViewById(R.id.layout_add_pic);
        iv_one = (ImageView) findViewById(R.id.iv_one);
        radio_choose = (RadioGroup) findViewById(R.id.radio_choose);
        yes = (RadioButton) findViewById(R.id.yes);
        no = (RadioButton) findViewById(R.id.no);
        btn_add_service = (Button) findViewById(R.id.btn_add_service);
        btn_add_service.setOnClickListener(this);
        iv_cover_picture.setOnClickListener(this);
        iv_add_biaoqian.setOnClickListener(this);
        iv_one.setOnClickListener(this);
        layout_shop_address.setOnClickListener(this);
        iv_tv.setOnCheckedChangeListener(this);
        iv_ice.setOnCheckedChangeListener(this);
        iv_wash.setOnCheckedChangeListener(this);
        iv_wife.setOnCheckedChangeListener(this);
        iv_air.setOnCheckedChangeListener(this);
        iv_warm.setOnCheckedChangeListener(this);
        iv_water.setOnCheckedChangeListener(this);
        iv_wind.setOnCheckedChangeListener(this);
        iv_oil.setOnCheckedChangeListener(this);
        iv_drier.setOnCheckedChangeListener(this);
        iv_tool.setOnCheckedChangeListener(this);
        iv_shoe.setOnCheckedChangeListener(this);
        // Keeps isOrNoTuiguang in step with the radio group. A change to any id other than yes or
        // no leaves the value unchanged.
        radio_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (yes.getId() == i) {
                    isOrNoTuiguang = "1";

                } else if (no.getId() == i) {
                    isOrNoTuiguang = "2";
                }
            }
        });

        // Returning true consumes every touch, so the EditText never gets the event for focus or
        // typing. Its value can only come from the list dialog, which opens once per ACTION_DOWN.
        // The list field is read at touch time, so a fetch that finished earlier is already
        // reflected.
        edt_time_stay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(inTimeList, 1);
                }
                return true;
            }
        });
        // Flag 2 routes the choice into edt_time_out, and flag 3 below routes it into
        // edt_time_into.
        edt_time_out.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(tuiTimeList, 2);
                }
                return true;
            }
        });
        edt_time_into.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(jieDaiList, 3);
                }
                return true;
            }
        });
        // Flags 4, 5 and 6 put the fee, room type and price unit choices into their fields, with
        // the same consume-all touch handling as above.
        edt_water_air.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(feeList, 4);
                }
                return true;
            }
        });
        edt_count.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(roomTypeList, 5);
                }
                return true;
            }
        });
        edt_shop_price_unit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showTimeOrFee(priceUnitList, 6);
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An ivFlag of 0 marks the next gallery result as a product picture for
            // onActivityResult.
            case R.id.iv_one://添加图片
                ivFlag = 0;
                showSelectListDialog(selectList);
                break;
            case R.id.iv_cover_picture://封面图片
                // An ivFlag of 1 together with a pictureFlag of 1 sends the next result to the
                // cover image instead.
                ivFlag = 1;
                pictureFlag = 1;
                showSelectListDialog(selectList);

                break;
            case R.id.layout_shop_addresses:
                // Started with startActivity and not for a result, so nothing returns through
                // onActivityResult. The address text changes only when handlers receives the
                // region message.
                intent = new Intent(this, ChooseFirstActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.iv_add_biaoqian://添加标签
                // A row's text is committed to allBiaoqian when the next press happens. Trace:
                // press 1 adds row 1; press 2 commits row 1's text with a comma and adds row 2;
                // press 5 commits row 4 and shows the limit message; from press 6 on, nothing is
                // committed. Edits made to a row after it was committed are not picked up.
                if (tv_biaoqian_content != null && biaoqianCount < 5) {
                    biaoqian = tv_biaoqian_content.getText().toString() + ",";
                    allBiaoqian = allBiaoqian + biaoqian;
                }
                biaoqianCount++;
                if (biaoqianCount < 5) {
                    View biaoqian_view = LayoutInflater.from(AddServiceActivity.this).inflate(R.layout.layout_tv_item, null);
                    tv_biaoqian_content = (EditText) biaoqian_view.findViewById(R.id.tv_biaoqian);
                    layout_add_biaoqian.addView(biaoqian_view);
                } else {
                    showInfo(AddServiceActivity.this, "最多添加4个标签");
                }
                int chidreCount = layout_add_biaoqian.getChildCount();
                break;
            // Reads all fields first, then validates in a fixed order: name, area, price, cover,
            // pictures, and then the checks for the chosen form. Only the first failing check is
            // shown, and nothing is sent until every check passes.
            case R.id.btn_add_service:
                shopName = edt_shop_name.getText().toString();
                addresses = edt_shop_address.getText().toString();
                shopDetail = edt_shop_detail.getText().toString();
                shopPrice = edt_shop_price.getText().toString();
                String address = edt_shop_detail_address.getText().toString();
                String mobile = edt_shop_number.getText().toString();
                String roomType = edt_count.getText().toString();
                String fee = edt_water_air.getText().toString();
                String rests = edt_else.getText().toString();
                String cent = edt_cent_rmb.getText().toString();
                String unit = edt_shop_price_unit.getText().toString();
                String stay = edt_time_stay.getText().toString();
                String out = edt_time_out.getText().toString();
                String into = edt_time_into.getText().toString();
                if (shopName.equals("")) {
                    showInfo(AddServiceActivity.this, "请输入商品名");
                } else if (addresses.equals("")) {
                    showInfo(AddServiceActivity.this, "请选择服务区域");
                } else if (shopPrice.equals("")) {
                    showInfo(AddServiceActivity.this, "请输入商品价格");
                } else {
                    // 每次提交重新收集图片，避免重复上传
                    files.clear();
                    // Creates one File for each path in pathAll. An empty pathAll leaves files
                    // empty and stops the submit at the picture check.
                    for (int i = 0; i < pathAll.size(); i++) {
                        File file = new File(pathAll.get(i));
                        files.add(file);
                    }
                    if (fileCover == null) {
                        showInfo(AddServiceActivity.this, "请上传封面图");
                    } else if (files.size() < 1) {
                        showInfo(AddServiceActivity.this, "请上传商品图");
                    } else {
                        // The general form also needs a type and a description. The rental form
                        // instead needs a mobile number, a room type, a fee choice and a deposit.
                        if (cate != 3) {
                            if (shopType.equals("")) {
                                showInfo(AddServiceActivity.this, "请选择商品类型");
                            } else if (shopDetail.equals("")) {
                                showInfo(AddServiceActivity.this, "请输入商品简介");
                            } else {
                                // ids goes out as the region, unit is the free text of the unit
                                // field, and the cover and picture files are attached.
                                addService(token, shopName, String.valueOf(shopType), ids, shopDetail, shopPrice, unit, fileCover, files, isOrNoTuiguang, city_id);

                            }
                        } else {
                            // With 1 to 4 presses, the newest row has not been committed yet, so
                            // its text is taken directly. Example: rows "A" and "B" give
                            // allBiaoqian "A," plus "B", which is "A,B". From the fifth press on,
                            // row 4 is already in allBiaoqian, so nothing is added.
                            String lastBiaoqian = biaoqianCount > 0 && biaoqianCount < 5 ? tv_biaoqian_content.getText().toString() : "";
                            if (mobile.equals("")) {
                                showInfo(AddServiceActivity.this, "请输入手机号码");
                            } else if (!VertifyUtil.isMobileExact(mobile)) {
                                showInfo(AddServiceActivity.this, "请输入正确的手机号码");
                            } else if (roomType.equals("")) {
                                showInfo(AddServiceActivity.this, "请输入房间类型");
                            } else if (fee.equals("")) {
                                showInfo(AddServiceActivity.this, "请输入水电燃气费");
                            } else if (cent.equals("")) {
                                showInfo(AddServiceActivity.this, "请输入入住押金");
                            } else {
                                if (files.size() < 1) {
                                    showInfo(AddServiceActivity.this, "请上传商品图");
                                } else {
                                    // Each checked code gets a leading comma. Codes 1 and 5 give
                                    // ",1,5", and no checked boxes give an empty string.
                                    String allDec = "";
                                    if (allSpan.size() > 0) {
                                        for (int i = 0; i < allSpan.size(); i++) {
                                            String dec = allSpan.get(i);
                                            allDec = allDec + "," + dec;
                                        }
                                    }
                                    // roomType goes out as man_sum, fee as water, and cent as
                                    // cash_pledge. stay, out and into are sent as the check-in,
                                    // check-out and reception times. add_man is always sent empty.
                                    addDuanService(token, ids, shopName, address, mobile, allDec, roomType, stay, out, into, rests, cent, "", shopPrice, allBiaoqian + lastBiaoqian, isOrNoTuiguang, fileCover, files, city_id, fee);
                                }

                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.iv_tv:
                if (isChecked) {
                    spanIv = "1";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("1");
                }
                break;
            case R.id.iv_ice:
                if (isChecked) {
                    spanIv = "2";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("2");
                }
                break;
            case R.id.iv_wash:
                if (isChecked) {
                    spanIv = "3";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("3");
                }
                break;
            case R.id.iv_wife:
                if (isChecked) {
                    spanIv = "4";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("4");
                }
                break;
            case R.id.iv_air:
                if (isChecked) {
                    spanIv = "5";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("5");
                }
                break;
            case R.id.iv_warm:
                if (isChecked) {
                    spanIv = "6";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("6");
                }
                break;
            case R.id.iv_water:
                if (isChecked) {
                    spanIv = "7";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("7");
                }
                break;
            case R.id.iv_wind:
                if (isChecked) {
                    spanIv = "8";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("8");
                }
                break;
            case R.id.iv_oil:
                if (isChecked) {
                    spanIv = "9";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("9");
                }
                break;
            case R.id.iv_drier:
                if (isChecked) {
                    spanIv = "10";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("10");
                }
                break;
            case R.id.iv_tool:
                if (isChecked) {
                    spanIv = "11";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("11");
                }
                break;
            case R.id.iv_shoe:
                if (isChecked) {
                    spanIv = "12";
                    allSpan.add(spanIv);
                } else {
                    allSpan.remove("12");
                }
                break;

        }


    }

    /**
     * Builds a bottom-anchored dialog that lists the given entries. flag chooses the target field:
     * 1 stay, 2 out, 3 into, 4 fee, 5 room type, 6 price unit. Choosing an entry, or pressing
     * cancel, dismisses the dialog.
     */
    private void showTimeOrFee(final List<String> list, final int flag) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        final ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);

        // The adapter is bound to the list reference passed at touch time. A fetch that finishes
        // while the dialog is open puts a new list in the field, but this dialog keeps showing the
        // old one.
        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, list);
        commonListView.setAdapter(picSelectAdapter);

        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The window content is replaced only after show(), because showing an AlertDialog
        // installs its own layout. Setting the content any earlier would be overwritten.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);

        dialog.setCanceledOnTouchOutside(true);

        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (flag == 1) {
                    edt_time_stay.setText(list.get(position));
                } else if (flag == 2) {
                    edt_time_out.setText(list.get(position));
                } else if (flag == 3) {
                    edt_time_into.setText(list.get(position));
                } else if (flag == 4) {
                    edt_water_air.setText(list.get(position));
                } else if (flag == 5) {
                    edt_count.setText(list.get(position));
                } else if (flag == 6) {
                    edt_shop_price_unit.setText(list.get(position));
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Incremented for every add attempt in addImageView and used as the id of the new thumbnail
     * row. Deleting a row sets it to that row's id minus one.
     */
    private int index = 0;

    /**
     * Uses the same dialog layout as showTimeOrFee. Both picker modes launch with request code 10,
     * which is the only code onActivityResult handles.
     */
    private void showSelectListDialog(List<String> selectList) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        final ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);

        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);

        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);

        dialog.setCanceledOnTouchOutside(true);

        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    GalleryHelper.with(AddServiceActivity.this).type(0).requestCode(10).singlePhoto().execute();
                } else {
                    GalleryHelper.with(AddServiceActivity.this).type(1).requestCode(10).execute();
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Starts at -1, so a result can reach the cover branch only through pictureFlag. onClick sets
     * it to 0 for a product picture and 1 for the cover.
     */
    private int ivFlag = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on request code 10 with RESULT_OK and a non-null "PHOTOS" list. Any other
        // result is ignored, and the picture state stays as it was.
        if (10 == requestCode && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("PHOTOS") != null) {
                path = data.getStringArrayListExtra("PHOTOS");
                if (ivFlag == 0) {//添加图片
                    // With fewer than 4 thumbnails, every returned path is added to pathAll, then
                    // the first one is displayed through addImageView. At 4 thumbnails, pathAll is
                    // left unchanged and addImageView shows the limit message.
                    if (count < 4) {
                        pathAll.addAll(path);
                    }
                    //路径去获取图片
                    Uri uri = Uri.fromFile(new File(path.get(0)));
                    addImageView(uri);
                    String tag = (String) iv.getTag();
                } else if (pictureFlag == 1) {//封面
                    // The first returned path replaces any earlier cover. Picasso loads it into
                    // iv_cover_picture so the user sees the choice.
                    fileCover = new File(path.get(0));
                    Uri uri = Uri.fromFile(fileCover);
                    Picasso.with(this).load(uri).into(iv_cover_picture);
                }


            }
        }
    }

    /**
     * Inflates one thumbnail row while count is below 4. The row's id is index and its tag is the
     * first picked path, and that tag is what the row's click listener removes from pathAll.
     */
    private void addImageView(Uri uri) {
        index++;
        if (count < 4) {
            count++;
            View time_view = LayoutInflater.from(this).inflate(R.layout.layout_tupian_delete, null);
            time_view.setId(index);
            time_view.setTag(path.get(0));
            iv = (ImageView) time_view.findViewById(R.id.iv_tupian);
            // The tag joins index with the digit 1 as strings, so index 3 gives "31".
            iv.setTag(index + "" + 1);
            ImageView view2 = (ImageView) time_view.findViewById(R.id.iv_delete);
            Picasso.with(this).load(uri).into(iv);


            layout_add_pic.addView(time_view);
            // The empty listener makes the picture clickable. Taps on the picture are therefore
            // consumed there and never reach the row's delete listener below.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Tapping the row removes the view, takes out the first pathAll entry equal to its
            // tag, and lowers count so another picture can be added.
            time_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = view.getId();
                    index = i - 1;
                    layout_add_pic.removeView(view);
                    pathAll.remove(view.getTag());
                    count--;
                }
            });
        } else {
            showInfo(AddServiceActivity.this, "最多只能添加4张");
        }

    }


    /**
     * Posts the token and, on code "200", stores the returned types and builds the spinner adapter
     * from them. Setting the adapter lets the spinner select its first entry, which fills shopType
     * through the listener set in onCreate.
     */
    private void getShopType(String token) {
        OkGo.<String>post("https://api.community.example/home/shop/type_list") // 请求方式和请求url
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {// 请求成功
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response.body());
                            // Reading the code through toString makes a numeric 200 and a string
                            // "200" compare the same way. A missing code throws a JSONException,
                            // which is only printed.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ShopTypeResponse shopTypeResponse = GsonUtils.toBean(response.body(), ShopTypeResponse.class);
                                shoptypelist = shopTypeResponse.getData();
                                if (shoptypelist != null) {
                                    SpinnerAdapter adapter = new SpinnerAdapter(AddServiceActivity.this, shoptypelist);
                                    spin_shop_type.setAdapter(adapter);
                                } else {
                                    showInfo(AddServiceActivity.this, "商品类型数据为空");
                                }

                            } else if (code.equals("288")) {
                                showInfo(AddServiceActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends a multipart POST: the cover goes as the fengmian_url file and the pictures as repeated
     * "images[]" parts. Code "200" closes the screen, "288" forces a new login, and any other code
     * shows the server's message.
     */
    private void addService(String token, String name, String type_id, String region, String serve_des, String serve_price, String unit, File fengmian_url, List<File> file, String is_promote, String city_id) {
        //选项服务
        OkGo.<String>post("https://api.community.example/home/shop/release_serve")
                .params("token", token)
                .params("name", name)
                .params("type_id", type_id)
                .params("region", region)
                .params("serve_des", serve_des)
                .params("serve_price", serve_price)
                .params("unit", unit)
                .params("fengmian_url", fengmian_url)
                .addFileParams("images[]", file)
                .params("is_promote", is_promote)
                .params("city_id", city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            showInfo(AddServiceActivity.this, "发布成功");
                            finish();
                        } else if (stringResponse.getCode().equals("288")) {
                            showInfo(AddServiceActivity.this, "登录失效，请重新登录!");
                            sharedPreferencesUtil.clear();
                            Go(LoginActivity.class, true);
                        } else {
                            showInfo(AddServiceActivity.this, stringResponse.getMessage());
                        }

                    }
                });
    }

    /**
     * Posts the rental fields with the same cover and "images[]" parts. It uses a
     * StringDialogCallback built with this activity and a loading text, and handles the codes the
     * same way as addService.
     */
    private void addDuanService(String token, String region, String duanzu_name, String adreess, String mobile, String dec, String man_sum, String check_in_time, String check_out_time, String reception_time, String rests, String cash_pledge, String add_man, String price, String biaoqian, String is_promote, File fengmian_url, List<File> file, String city_id, String water) {
        // 短租服务
        OkGo.<String>post("https://api.community.example/home/shop/add_duanzu")
                .params("token", token)
                .params("region", region)
                .params("duanzu_name", duanzu_name)
                .params("address", adreess)
                .params("mobile", mobile)
                .params("dec", dec)
                .params("man_sum", man_sum)
                .params("check_in_time", check_in_time)
                .params("check_out_time", check_out_time)
                .params("reception_time", reception_time)
                .params("rests", rests)
                .params("cash_pledge", cash_pledge)
                .params("add_man", add_man)
                .params("price", price)
                .params("biaoqian", biaoqian)
                .params("is_promote", is_promote)
                .params("fengmian_url", fengmian_url)
                .addFileParams("images[]", file)
                .params("city_id", city_id)
                .params("water", water)
                .execute(new StringDialogCallback(this, "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            showInfo(AddServiceActivity.this, "发布成功");
                            finish();
                        } else if (stringResponse.getCode().equals("288")) {
                            showInfo(AddServiceActivity.this, "登录失效，请重新登录!");
                            sharedPreferencesUtil.clear();
                            Go(LoginActivity.class, true);
                        } else {
                            showInfo(AddServiceActivity.this, stringResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * On code "200", replaces tuiTimeList with the server's list. The check-out touch listener
     * reads the field at touch time, so later touches see the new list. Other codes leave it
     * empty.
     */
    private void getTuiTime(String token) {
        OkGo.<String>post("https://api.community.example/home/duanzu/tuifang_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ListStringResponse listStringResponse = GsonUtils.toBean(response.body(), ListStringResponse.class);
                                tuiTimeList = listStringResponse.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On code "200", replaces jieDaiList, which edt_time_into offers through flag 3.
     */
    private void getJiedaiTime(String token) {
        OkGo.<String>post("https://api.community.example/home/duanzu/jiedaitime_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ListStringResponse listStringResponse = GsonUtils.toBean(response.body(), ListStringResponse.class);
                                jieDaiList = listStringResponse.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * On code "200", replaces inTimeList, which edt_time_stay offers through flag 1.
     */
    private void getRuzhuTime(String token) {
        OkGo.<String>post("https://api.community.example/home/duanzu/ruzhu_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ListStringResponse listStringResponse = GsonUtils.toBean(response.body(), ListStringResponse.class);
                                inTimeList = listStringResponse.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts to the unit list endpoint with no parameters, and on code "200" replaces priceUnitList
     * for the price unit dialog.
     */
    private void getPriceUnit(String token) {
        OkGo.<String>post("https://api.community.example/home/index/unit_list")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ListStringResponse listStringResponse = GsonUtils.toBean(response.body(), ListStringResponse.class);
                                priceUnitList = listStringResponse.getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only forwards to the base class; nothing here reacts to the outcome of the request made in
     * onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // 权限申请成功回调。
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        // 权限申请失败回调。
    }
}
