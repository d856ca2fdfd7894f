/*
 * Shows one employee's profile and a paged list of their products, and starts booking and
 * photo-upload flows from it. initData reads the EmployBean argument and creates the lists that
 * initProdList gives the adapter, so it needs to run before initWidget, which also sets up the
 * title bar and sends the first product request. Each successful page response replaces empProd
 * and goes through bindEmployInfo, which appends unseen products and advances pageIndex for the
 * next pull-up. Taken or picked photos go to CropImgActivity, and the cropped file is uploaded,
 * with results returned through the UploadCallback methods.
 */
package app.gohome.pay;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter3.ProductAdapter;
import app.binding.FragmentDirectConDetailBinding;
import app.callback.ConfirmCancelCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.files.FileUtils2;
import app.image2.ImageLoader;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.ImageUploader;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.AppToast;
import app.util.UploadPaths;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import bridge.MessageBridge;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.gohome.prod.GoHomeProdDetailActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.EmpProdBean;
import com.talsara.wodeshaoyang.data.gohome.EmployBean;
import com.talsara.wodeshaoyang.data.gohome.GoHomeProdBean;
import com.talsara.wodeshaoyang.data.gohome.ElviZoBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeDetailFragment extends BaseFragment implements ImageUploader.UploadCallback {
    /**
     * Read from the fragment arguments in initData; its id and member_id are parsed as ints for
     * every request.
     */
    EmployBean employ;
    //状态栏高度
    private int statusBarHeight ;
    /**
     * Latest product-page response; it is replaced on every successful page and is also passed to
     * the order dialog and the detail screen.
     */
    EmpProdBean empProd;
    LoginBean loginUser;
    FragmentDirectConDetailBinding binding;
    /**
     * The same list object is given to ProductAdapter, so appending to it and calling
     * notifyDataSetChanged updates the list on screen.
     */
    List<GoHomeProdBean> prodList;
    /**
     * Page number sent with the next product request; it starts at 0 and only goes up when a
     * response brings at least one product.
     */
    int pageIndex;
    private ProductAdapter productAdapter;
    private BottomMenuDialog photoDialog;
    private String uploadedUrl;
    /**
     * Set just before the camera starts, so the camera result can hand that file to the crop
     * screen.
     */
    private String photoPath;
    private ImageUploader uploader;

    /**
     * Position of the product whose action button was pressed, used to look up that product when
     * the available-times response arrives.
     */
    private int selectedPosition;
    private ConfirmCancelCallback permissionCallback;

    /**
     * Product ids already in prodList, so a product repeated across pages is shown only once.
     */
    private List addedProdIds;

    private int scrollOffset = 0;

    /**
     * 拍照dialog
     */
    private void showPhotoDialog() {
        // The first item picks from the album and the second opens the camera; each dismisses the
        // dialog after starting its action.
        photoDialog = new BottomMenuDialog.Builder(mContext)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickPhoto();
                                photoDialog.dismiss();
                            }
                        }
                )
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                camera();
                                photoDialog.dismiss();
                            }
                        }
                )
                .create();
        photoDialog.show();
    }

    /**
     * Runs on each successful page response, so the profile fields are bound again every time
     * while products are only appended.
     */
    private void bindEmployInfo(){

        ImageLoader.getInstance().loadImageAdaptive(binding.prodImage, empProd.getHeadimage());
        binding.nameText.setText(empProd.getNickname());

        binding.workTimeText.setText(employ.getWork_time());
        String distance;
        // Distance is a numeric string divided by 1000 for display: "850" gives "0.85km", "3456"
        // gives "3.5km", and a quotient above 10000 is shown in 万km, e.g. "25000000" gives
        // "2.5万km". A non-numeric string makes parseDouble throw.
        if (Double.parseDouble(employ.getDistance()) < 1000) {
            distance = String.format("%.2f", Double.parseDouble(employ.getDistance()) / 1000) + "km";
        } else {
            double distanceD = Double.parseDouble(employ.getDistance()) / 1000;
            if (distanceD > 10000) {
                distance = String.format("%.1f", distanceD / 10000) + "万km";
            } else {
                distance = String.format("%.1f", distanceD) + "km";
            }
        }
        binding.distanceText.setText(distance);
        // With no birthday the age shows as 0.
        if (employ.getBirthday() != null) {
            binding.personInfoText.setText(DateUtils.getAge(employ.getBirthday()) + "岁｜ " + employ.getNative_place());
        } else {
            binding.personInfoText.setText("0岁｜ " + employ.getNative_place());
        }

        binding.evaluationText.setText("好评 " + NumberFormats.formatPercent(NumberFormats.multiply5(Float.valueOf(employ.getAvg_score()), 10),100,0));
        bindTags();
        binding.remarkText.setText(employ.getSummary());

        if(empProd.getProdlist()!=null&&empProd.getProdlist().size()>0){
            for (GoHomeProdBean prod:empProd.getProdlist()){
                // Linear lookup in addedProdIds; when a product id was already added, its first
                // copy is kept.
                if(!addedProdIds.contains(prod.getId())){
                    addedProdIds.add(prod.getId());
                    prodList.add(prod);
                }
            }

        }else{
            if(pageIndex == 1){
                binding.productScrollView.onRefreshComplete();
            }
        }

        // An empty or missing page leaves pageIndex unchanged, so the next pull-up requests the
        // same page again.
        if(empProd.getProdlist()!=null&&empProd.getProdlist().size()>0){
            pageIndex++;
        }
        binding.productScrollView.onRefreshComplete();
        productAdapter.notifyDataSetChanged();
    }


    /**
     * The employee is passed as a Serializable under "employBean", which initData reads back.
     */
    public static EmployeeDetailFragment newInstance(EmployBean employ) {
        EmployeeDetailFragment fragment = new EmployeeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("employBean", employ);
        fragment.setArguments(args);
        return fragment;
    }


    private void initProdList() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.prodRecyclerView.setLayoutManager(manager);
        productAdapter = new ProductAdapter(prodList);
        binding.prodRecyclerView.setAdapter(productAdapter);

        
        // The position is recorded before the request because the 622640 response case looks the
        // product up by selectedPosition.
        productAdapter.setActionListener(new ProductAdapter.ProductActionListener() {
            @Override
            public void onProductAction(GoHomeProdBean product, int position) {
                selectedPosition = position;
                showProgressDialog();
                GoHomeRequestHelper.tohomeElviZo(EmployeeDetailFragment.this, loginUser.id,product.getId(),
                         Integer.parseInt(employ.getId()),
                        Integer.parseInt(employ.getMember_id()));
            }
        });

        productAdapter.setProductClickListener(new ProductAdapter.ProductClickListener() {
            @Override
            public void onProductClick(GoHomeProdBean product, int position) {
                // Tapping a product opens the order dialog, and its callback opens the photo menu.
                GoHomeOrderDialog goHomeOrderDialog = new GoHomeOrderDialog(mContext, employ, product, empProd,new GoHomeOrderDialog.DialogListener() {
                });
                goHomeOrderDialog.setCallback(new GoHomeOrderDialog.Callback() {
                    @Override
                    public void onCallBack() {
                        showPhotoDialog();
                    }
                });
                goHomeOrderDialog.show();
            }
        });
    }

    /**
     * A granted permission reaches the callback's onCancel and a refused one its onConfirm;
     * pickPhoto depends on this mapping and starts the picker from onCancel. The callback is kept
     * in permissionCallback, so a later call replaces it.
     */
    public void requestAlbumPermission(ConfirmCancelCallback callback) {

        permissionCallback = callback;
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
                if(permissionCallback != null){
                    permissionCallback.onConfirm();
                }
            }

            @Override
            public void onSuccess() {
                
                if(permissionCallback != null){
                    permissionCallback.onCancel();
                }
            }
        });
    }


    private void pickPhoto() {
        // 申请相册权限后启动图片选择器
        requestAlbumPermission(new ConfirmCancelCallback() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                // Request code 102 is handled in onActivityResult, which resolves the picked image
                // to a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 102);
            }
        });
    }

    private void uploadImage(String filePath) {
        // The uploader is a shared instance, so this fragment registers itself again as its
        // callback before each upload.
        uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(this);
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        uploader.uploadWithCompress(filePath, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * 调用相机
     */
    private void camera() {
        // The picture file is named by the current time in milliseconds inside the photo
        // directory; when there is no directory, a storage message is shown instead.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {

                File cameraDir = FileUtils2.getPhotoDir(mContext, false);
                if (cameraDir != null) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String picName = System.currentTimeMillis() + ".png";
                    File cameraImage = new File(cameraDir, picName);
                    photoPath = cameraImage.getPath();
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext,
                                "com.talsara.wodeshaoyang.provider",
                                cameraImage);
                    } else {
                        imageUri = Uri.fromFile(cameraImage);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            imageUri);
                    // The camera writes into photoPath's file, and the 1001 result then forwards
                    // that path to cropping.
                    startActivityForResult(cameraIntent, 1001);
                } else {
                    AppToast.showShort(mContext,
                            Messages.storageInsufficient());
                }

            }

            @Override
            public void onFailed() {

            }
        });

    }

    void initTitleBar() {
        // statusBarHeight is only read when the status bar is translucent; otherwise it stays 0
        // and the fade range below is the full 200 dp.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.detailTitleBar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        binding.detailTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The bar and its background start fully transparent, and the scroll listener fades them
        // in.
        binding.detailTitleBar.setAlpha(0);
        binding.titleBarBg.setAlpha(0);
        binding.titleBarBg.setBackgroundColor(getResources().getColor(R.color.white));
        binding.productScrollView.setmScrollViewListener(new PullToRefreshScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                setToolbarAlpha(Math.abs(y));
                int offset = scrollOffset;
            }
        });
    }



    /**
     * Maps scroll distance to the title bar's opacity and swaps the back icon, the title and the
     * status-bar icon flag at set thresholds.
     */
    private void setToolbarAlpha(int scrollY) {
        // 确保binding已经初始化
        if (binding == null || binding.detailTitleBar == null) {
            return;
        }
        
        // 计算渐变范围：
        int fullAlpha = NavigationBarUtils.dpToPx(mContext, 200); // 完全不透明的位置


        // Worked example: at density 3, 200 dp is 600 px; with a 72 px status bar fadeRange is
        // 528, so scrolling 264 px gives alpha 0.5, which shows the title and the white back icon
        // and passes true to changStatusIconCollor.
        int fadeRange = fullAlpha - statusBarHeight; // 渐变范围
        
        if (scrollY <= fadeRange) {
            // 在渐变范围内：从透明渐变到不透明
            float alpha = (float) scrollY / fadeRange;


            // Values above 0.95 snap to fully opaque, so the bar never sits at 0.96 to 0.99.
            if(alpha > 0.95f){
                alpha=1f;
            }
            binding.detailTitleBar.setAlpha(alpha);
            binding.titleBarBg.setAlpha(alpha > 0.95f?1:alpha);



            // From 0.3 the white back icon and the title appear; below it the other back icon
            // shows and the title is hidden.
            if(alpha>=0.3f){
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);
                binding.titleNameText.setVisibility(View.VISIBLE);
            }else {
                binding.leftImage.setImageResource(R.mipmap.eb_prod_back_img);
                binding.titleNameText.setVisibility(View.GONE);
            }


            if(alpha>0.1){
                ((BaseActivity)getActivity()).changStatusIconCollor(true);
            }else {
                ((BaseActivity)getActivity()).changStatusIconCollor(false);
            }

        } else if (scrollY > fadeRange) {
            // 超过渐变范围：完全不透明
            binding.detailTitleBar.setAlpha(1f);
            // Past the range both layers are fully opaque and the white back icon is used.
            binding.titleBarBg.setAlpha(1f);

            binding.leftImage.setImageResource(R.mipmap.eb_prod_back_white_img);

            ((BaseActivity)getActivity()).changStatusIconCollor(true);
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle saveInstance) {

        // Inflated without a parent; the root view is returned for the base fragment to attach.
        binding=  FragmentDirectConDetailBinding.inflate(inflater,null,false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Only pull-from-end is enabled, so pulling up loads the next page and pulling down does
        // nothing but log.
        binding.productScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        prodList = new ArrayList<>();
        addedProdIds = new ArrayList<>();
        loginUser= BaseApplication.getInstance().getLoginBean();
        employ = (EmployBean) getArguments().getSerializable("employBean");

        binding.productScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                Log.i("onPullDownToRefresh", "onPullDownToRefresh: ");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                loadEmployProd();
            }
        });

        
    }

    @Override
    public void refreshData(Bundle saveInstance) {
        super.refreshData(saveInstance);
    }

    @Override
    public void initWidget(View view) {
        initTitleBar();
        initProdList();
        binding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // First page request; the result comes back through dispatchNetResponse.
        loadEmployProd();

    }

    /**
     * Shows the progress dialog, which the product-page response case cancels, and requests the
     * page at pageIndex.
     */
    private void loadEmployProd(){
        showProgressDialog();
        GoHomeRequestHelper.tohomeEmplProd(this, loginUser.id,
                 Integer.parseInt(employ.getId()),
                Integer.parseInt(employ.getMember_id()),
                pageIndex);
    }
    
    private void bindTags() {
        // Old tag views are removed first because bindTags runs on every page response and would
        // otherwise add the tags again.
        binding.labelFlow.removeAllViews();
        // 绑定标签
        if (employ.getTags() != null && employ.getTags().size() > 0) {
            binding.labelFlow.setVisibility(View.VISIBLE);
            for (int i = 0; i < employ.getTags().size(); i++) {
                View tagItem =  LayoutInflater.from(mContext).inflate(R.layout.gohome_label_item_ll, null);
                TextView tv_label = tagItem.findViewById(R.id.tv_label);
                tv_label.setText(employ.getTags().get(i));
                binding.labelFlow.addView(tagItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            binding.labelFlow.setVisibility(View.GONE);
        }
    }

    @Override
    public void initUpload(int requestCode) {

    }

    @Override
    public void dispatchNetResponse(String code, int requestType, String jsonContent, Object resObj) {
        // Code "500" is handled as success and "-1" as a network error; any other code shows the
        // server's message from jsonContent.
        switch (requestType) {
            case 622633:

                cancelProgressDialog();
                // The pull-to-refresh spinner is stopped on every outcome, not just on success.
                binding.productScrollView.onRefreshComplete();
                if("500".equals(code)){
                    empProd= (EmpProdBean) resObj;
                    bindEmployInfo();
                }else if("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                }else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), jsonContent);
                }

                break;
            case 622640:
                cancelProgressDialog();
                if ("500".equals(code)) {
                    ElviZoBean elviZoBean = (ElviZoBean) resObj;
                    if (elviZoBean != null && elviZoBean.getServer_work() != null) {
                         // The product is looked up by the selectedPosition stored when the button
                         // was pressed; with no server_work, the user is told that no time can be
                         // booked.
                         GoHomeProdDetailActivity.start(mContext, String.valueOf(prodList.get(selectedPosition).getId()),
                         true, employ, prodList.get(selectedPosition), empProd,elviZoBean.getServer_work());
                    } else {
                         AppToast.showShort(mContext,"没有可约时间");
                    }

                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext,
                            Messages.loadDataFailed(), jsonContent);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results continue: 1001 is the camera and 102 the album, and both lead to the
        // crop screen under 101, whose result is uploaded.
        if (resultCode == Activity.RESULT_OK) {
            if ((1001 == requestCode)) {
                if (!TextTimeUtils.isEmptyOrNull(photoPath)) {
                    Intent intent1 = new Intent(getActivity(), CropImgActivity.class);
                    intent1.putExtra("IMG_FILEPATH", photoPath);
                    startActivityForResult(intent1, 101);
                } else {
                    AppToast.showShort(mContext,
                            CommonToasts.mineSelfUpdatePathError());
                }
            } else if (requestCode == 102) {
                // The picked Uri is queried for its DATA column to get a file path; the cursor is
                // closed whether or not a row was found, and a missing path gives a failure toast.
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                String imgPath = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imgPath = cursor.getString(columnIndex);
                }
                if (cursor != null) {
                    cursor.close();
                }
                
                if (!TextTimeUtils.isEmptyOrNull(imgPath)) {
                    Intent intent1 = new Intent(getActivity(), CropImgActivity.class);
                    intent1.putExtra("IMG_FILEPATH", imgPath);
                    startActivityForResult(intent1, 101);
                } else {
                    AppToast.showShort(mContext,
                            CommonToasts.fetchImageFailed());
                }
            } else if (requestCode == 101) {
                // The crop screen returns the cropped file path under RESULT_DATA_FILEPATH; null
                // gives the path error toast.
                String result = data.getStringExtra("RESULT_DATA_FILEPATH");
                if(result != null){
                    uploadImage(result);
                }else{
                    AppToast.showShort(mContext,
                            CommonToasts.mineSelfUpdatePathError());

                }

            }

        }

    }

    @Override
    public void onUploadSucced(String picLocalPath) {
        // The string the uploader reports is kept in uploadedUrl and forwarded through
        // MessageBridge.report.
        uploadedUrl = picLocalPath;

        MessageBridge.report(picLocalPath);

    }
    @Override
    public void onUploadError(String errorDesc) {
        AppToast.showShort(mContext,
                CommonToasts.mineSelfUploadFail());
    }
    @Override
    public void onUploadFailed(int statusCode) {
        AppToast.showShort(mContext,
                CommonToasts.mineSelfUploadFail());
    }
    @Override
    public void onUploadProcess(int uploadSize) {

    }
}
