/*
 * Hosts a three-tab screen of open, checked-in and closed visits for one chosen date. setUp styles
 * the screen from a stored login-UI JSON (logos, toolbar and status-bar colours, tab labels) and
 * sets today's date. It then wires a VisitePageAdapter to a ViewPager that is shown through both a
 * TabLayout and a PagerSlidingTabStrip. Picking a date or resuming marks all three tabs stale.
 * checkUpdateFragment then asks the visible page to reload through callApi and marks that tab
 * loaded, and each later page change reloads a stale page once it is visible.
 */
package com.obratia.app.ui.visiteehome;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.obratia.app.R;
import com.obratia.app.ui.base.BaseActivity;
import com.obratia.app.ui.fragment.visitehome.visiteehome.VisiteeHomeFragment;
import com.obratia.app.ui.lander.LanderActivity;
import com.obratia.app.utils.AppConstant;
import com.obratia.app.utils.CommonUtils;
import com.obratia.app.utils.PreferenceManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONObject;

public class VisiteeHome extends BaseActivity implements VisiteeHomeView{

    @BindView(R.id.viewpager)
    ViewPager  viewPager;
    @BindView(R.id.pager_tab)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_logo)
    ImageView topLogo;
    @BindView(R.id.home_logo)
    ImageView toolBarLogo;
    @BindView(R.id.date_layout)
    RelativeLayout date_layout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.day_txt)
    TextView setDay;
    PreferenceManager mPref;
    private JSONObject object;
    VisiteeHomePresenter visiteeHomePresenter;
    VisitePageAdapter visitePageAdapter;
    Calendar calendar;
    String statusBarColor,tabOpenClr,tabOpenSize,tabClr,tabSize,tabcloseColor,tabCloseSize;
    public static int tabPosition;
    List<String> list;
    /**
     * Filled by setListener. It is told the date only inside getCurrentDate, which setUp calls
     * once, so it must be registered before then to receive it.
     */
    public MyInterface dateListener;
    int year,month,day;
    /**
     * currentDate is the selected day as yyyy-MM-dd; it starts as today and is replaced by
     * checkUpdateFragment with every date it is given.
     */
    String currentDate,todaysDate,dtStart;
    /**
     * Loaded flags for the checked-in (page 1), open (page 0) and closed (page 2) tabs; false
     * means that page reloads the next time checkUpdateFragment runs while it is visible.
     */
    Boolean inBool=true,openBool=true,closeBool=true;
    VisiteeHomeFragment visiteeHomeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_visit;
    }

    @Override
    public void setUp() {

        date_layout.setVisibility(View.VISIBLE);

        mPref=PreferenceManager.instance(getApplicationContext());
        visiteeHomePresenter=new VisiteeHomePresenter();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // loadUI must run first: it fills list and statusBarColor, which the check below and the
        // adapter constructor read.
        loadUI();
        // Requiring at least 7 characters admits a value such as #RRGGBB, the shortest form
        // Color.parseColor accepts with a leading #.
        if(statusBarColor!=null&&!statusBarColor.isEmpty()&&statusBarColor.length()>=7)
            statusBarColor();

        // Sets currentDate before the adapter is built, so every page is created for today's date.
        getCurrentDate();

        visitePageAdapter = new VisitePageAdapter(getSupportFragmentManager(),list,currentDate);
        viewPager.setAdapter(visitePageAdapter);
        // With three pages and a limit of 3, every page stays attached once created, so the tag
        // lookup in checkUpdateFragment can find any of them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        pagerSlidingTabStrip.setShouldExpand(true);
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setTextColor(getResources().getColor(R.color.colorAccent));
        pagerSlidingTabStrip.setTextSize(24);
        pagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.colorAccent));
        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every page change passes the unchanged date; the new page reloads only if its
                // flag is still false, for example after a date pick or a resume.
                if(position == 0) {
                    checkUpdateFragment(currentDate);
                }

                if(position == 1) {
                    checkUpdateFragment(currentDate);
                }

                if(position == 2) {
                    checkUpdateFragment(currentDate);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        screenSize();

    }


    /**
     * Formats today with the default time zone and locale, stores it in currentDate, tells
     * dateListener if one is set, and shows the same string in the day label.
     */
    public void getCurrentDate() {

        Date today = Calendar.getInstance().getTime();
        System.out.println("Current time => " + today);


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = df.format(today);

        Log.e("DATE_FORMAT",currentDate);

        if (dateListener != null) {
            dateListener.myAction(currentDate);
        }

        setDay.setText(currentDate);
    }



    @Override
    public void screenSize() {
        CommonUtils.deviceSize(this);
    }




   /**
    * Applies a count to one adapter title, then rewrites every TabLayout tab from myarray.
    * getTabAt must return a tab for each index up to myarray.length - 1, which holds once
    * setupWithViewPager has run.
    */
   public void updateNames(int pos,int txt){

       Log.e("UPDATINGNAMES",""+pos+"*******"+txt);

        visitePageAdapter.refreshData(pos, txt);
       for (int i = 0; i < visitePageAdapter.myarray.length; i++) {
           tabLayout.getTabAt(i).setText(visitePageAdapter.myarray[i]);

       }


    }

    /**
     * Starts LanderActivity explicitly, then finishes this screen.
     */
    @OnClick(R.id.back)
    void back(){

        startActivity(new Intent(VisiteeHome.this, LanderActivity.class));
        finish();
    }


      /**
       * Seeds the picker with currentDate. The string gets a 00:00 time so that the yyyy-MM-dd
       * HH:mm pattern parses it. Calendar.MONTH is zero-based, which matches the month argument
       * DatePickerDialog expects.
       */
      @OnClick(R.id.date_layout)
    void showDate(){

        calendar = Calendar.getInstance();

        java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");

        Date date = null;
        try {
            String dateStr = currentDate+" 00:00";
            date = (Date)simpleDateFormat.parse(dateStr);
            System.out.println(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

          Log.e("DATE1",""+date);
        calendar.setTime(date);
        calendar.add(Calendar.DATE,0);
        year=calendar.get(Calendar.YEAR);
        month=calendar.get(Calendar.MONTH);
        day=calendar.get(Calendar.DATE);

        Calendar calendar1=Calendar.getInstance();


        // This local name hides the dateListener field, so a picked date reaches the pages through
        // checkUpdateFragment and is not sent to the MyInterface listener.
        final DatePickerDialog.OnDateSetListener dateListener= new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int selected_year, int selected_month, int selected_day) {

                // GregorianCalendar also takes a zero-based month, so the picker's value needs no
                // adjustment.
                Date iNewDate = new GregorianCalendar(selected_year, selected_month, selected_day).getTime();


               SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                String newDateTxt = dateFormat.format(iNewDate);
                // After a pick the label shows dd-MM-yyyy, while currentDate and callApi keep
                // yyyy-MM-dd.
                String txtDate = (new SimpleDateFormat("dd-MM-yyyy").format(iNewDate));


                 // Clearing all three flags makes the visible page reload at once and every other
                 // page reload the first time it is shown with the new date.
                 inBool=false;
                 openBool=false;
                 closeBool=false;
                 checkUpdateFragment(newDateTxt);
                Log.e("CHECK_DAY!!", newDateTxt);
                setDay.setText(txtDate);



                Log.e("MONTH",""+month);
                Log.e("day",""+day);
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme,dateListener,year, month, day);

        datePickerDialog.show();
    }

  /**
   * Reads the login-UI JSON and applies logos, colours and tab styling. Any exception from the
   * JSON reads is logged by the outer catch and ends the loading at that point.
   */
  private void loadUI(){


      try {

          object =new JSONObject(mPref.getLoginResponseUI());

          // The toolbar logo appears only when the stored flag equals "true", ignoring case. A
          // bitmap already held in AppConstant is preferred; otherwise Glide loads it with both
          // caches off, so each load fetches it anew.
          if(mPref.getHVLogoDisplay().equalsIgnoreCase("true")) {

              if (AppConstant.toolBarLogoBitmap != null) {
                  toolBarLogo.setImageBitmap(AppConstant.toolBarLogoBitmap);

              }else {

                  Glide.with(this).load(mPref.getHomeLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(toolBarLogo);

              }

          }

          if(AppConstant.topBarLogoBitMap!=null){
              topLogo.setImageBitmap(AppConstant.topBarLogoBitMap);

          } else  {
              Glide.with(this).load(mPref.getTopLogo()).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(topLogo);

          }

          // getString throws JSONException when a key is absent, which lands in the outer catch.
          // checkString decides whether the trimmed value is kept or replaced by an empty string.
          statusBarColor = CommonUtils.checkString(object.getString("Statusbarcolor").trim())?object.getString("Statusbarcolor").trim():"";
          String toolBarColor= CommonUtils.checkString(object.getString("ToolBar_Background_Color").trim())?object.getString("ToolBar_Background_Color").trim():"";

          // An empty or short colour is skipped, which leaves the toolbar colour set by the
          // layout.
          if(!toolBarColor.isEmpty()&&toolBarColor.length()>=7)
              toolbar.setBackgroundColor(Color.parseColor(toolBarColor));

          if(statusBarColor!=null&&!statusBarColor.isEmpty()&&statusBarColor.length()>=7)
              statusBarColor();

          list=new ArrayList<>();

          try {

              Log.e("GETTABNAME",object.getString("openVisitslabName"));

              // The labels are fixed strings; the JSON label read above is only logged, though a
              // missing key there still jumps to the fallback.
              list.add("Open");
              list.add("Check-In");
              list.add("Check-Out");

              tabOpenClr= CommonUtils.checkString(object.getString("openVisitslabNameClor").trim())?object.getString("openVisitslabNameClor").trim():"";
              tabOpenSize=CommonUtils.checkString(object.getString("openVisitslabNameSize").trim())?object.getString("openVisitslabNameSize").trim():"";

              tabClr=CommonUtils.checkString(object.getString("checkedinVisitslabNameClor").trim())?object.getString("checkedinVisitslabNameClor").trim():"";
              tabSize=CommonUtils.checkString(object.getString("checkedinVisitslabNameSize").trim())?object.getString("checkedinVisitslabNameSize").trim():"";

              tabcloseColor=CommonUtils.checkString(object.getString("closedVisitslabNameClor").trim())?object.getString("closedVisitslabNameClor").trim():"";
              tabCloseSize=CommonUtils.checkString(object.getString("closedVisitslabNameSize").trim())?object.getString("closedVisitslabNameSize").trim():"";


               Log.e("GETtabSize",""+tabSize);
               Log.e("GETttabClr",""+tabClr);

              Log.e("GETTABNAME",""+list.size());
          } catch (Exception e) {

              e.printStackTrace();
              // The three adds may already have run before a later key failed, so clearing first
              // keeps the list at three labels instead of six.
              list.clear();
              list.add("Open");
              list.add("Check-In");
              list.add("Check-Out");

          }


      } catch (Exception e) {
          e.printStackTrace();

      }


  }

    @Override
       public boolean onCreateOptionsMenu(Menu menu) {

          // Inflate the menu; this adds items to the action bar if it is present.
          getMenuInflater().inflate(R.menu.lander_menu, menu);
          return true;
      }

      @Override
      public boolean onOptionsItemSelected(MenuItem item) {

          int id = item.getItemId();


          // The lander menu item acts like Back, and the call still falls through to super.
          if(id==R.id.action_lander) {

              onBackPressed();
          }

          return super.onOptionsItemSelected(item);
      }

    /**
     * Below API 21, the translucent status bar is tinted through SystemBarTintManager. From API
     * 21, the window draws its own bar background and takes the colour directly. Color.parseColor
     * throws IllegalArgumentException on text it cannot read, and callers only pass values of 7 or
     * more characters.
     */
    private void statusBarColor() {

        Window window = getWindow();

        if (Build.VERSION.SDK_INT < 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(Color.parseColor(statusBarColor));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }

    }


    public void setListener(MyInterface listener) {
        this.dateListener = listener;
    }


  /**
   * Stores txtDate as the current date and finds the visible page's fragment by its pager tag. It
   * calls callApi only when that page's flag is false, then sets the flag true, so repeat calls do
   * nothing until the flags are cleared again. For example, after a pick while on tab 1, inBool is
   * false, so tab 1 reloads once. Swiping to tab 2 then reloads it as well, because closeBool is
   * also false.
   */
  public void checkUpdateFragment(String txtDate){

        currentDate=txtDate;

      Log.e("CURRENTPOS",""+viewPager.getCurrentItem());
      Log.e("CURRENTDATE",""+txtDate);

      FragmentManager fm = getSupportFragmentManager();
      // FragmentPagerAdapter tags its pages as "android:switcher:<pager id>:<position>"
      VisiteeHomeFragment inFragment = (VisiteeHomeFragment) fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());


      // If the fragment is not attached yet, the flag stays false and the reload happens on a
      // later call.
      if(viewPager.getCurrentItem()==1&&inFragment!=null) {

          Log.e("CURRENTBool_01",""+inBool);

          if(inBool!=true) {
              inBool =true;
              inFragment.callApi(txtDate);
          }

      }

      if(viewPager.getCurrentItem()==0&&inFragment!=null) {

          Log.e("CURRENTBool_02",""+openBool);

          if(openBool!=true) {
              openBool =true;
              inFragment.callApi(txtDate);
          }

      }

      if(viewPager.getCurrentItem()==2&&inFragment!=null) {

          Log.e("CURRENTBool_03",""+closeBool);

          if(closeBool!=true) {
              closeBool =true;
              inFragment.callApi(txtDate);
          }

      }



    }

  /**
   * Each resume marks all tabs stale and reloads the visible one with the kept date, so coming
   * back from another screen refreshes its data.
   */
  @Override
    protected void onResume() {
        super.onResume();
      inBool=false;
      openBool=false;
      closeBool=false;
      checkUpdateFragment(currentDate);
    }
}
