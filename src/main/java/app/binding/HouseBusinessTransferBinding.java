/*
 * Holds typed references to every required view of the house_activity_business_transfer_update
 * layout, so callers read fields instead of repeating lookups. A caller either uses one of the
 * inflate methods, which always end in bind, or passes an already inflated root to bind directly.
 * bind resolves each id in a fixed order, turns the bottom, detail and tip children into their own
 * binding objects, and only then calls the constructor with everything it found. If any id yields
 * no view, no object is built and a NullPointerException naming that id is thrown instead.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.MyGridView;
import androidx.viewbinding.ViewBindings;


/**
 * Every field is public and final, so the references are fixed once the constructor returns and
 * callers read them directly; bind is the only path here that checks each one was found before
 * construction.
 */
public final class HouseBusinessTransferBinding {
  /**
   * Root of the layout, taken from the View passed to bind and cast there, so bind throws
   * ClassCastException if that root is not a RelativeLayout.
   */
  public final RelativeLayout rootView;

  /**
   * Found under R.id.address_et and declared as TextView, so the view behind that id must be a
   * TextView or a subclass, or the cast in bind fails.
   */
  public final TextView addressEt;

  public final LinearLayout addressLayout;

  public final TextView areaEt;

  /**
   * Binding object built by BottomBarBinding2.bind from the child with R.id.bottom; that child
   * view is not kept in a separate field of this class.
   */
  public final BottomBarBinding2 bottomSection;

  public final CheckBox checkIv;

  /**
   * Binding object built by DetailBinding.bind from the child with R.id.detail, stored as the
   * object rather than as the child view.
   */
  public final DetailBinding detailSection;

  public final TextView oneKeyFillingTv;

  public final LinearLayout batteryLayout;

  public final TextView batteryNoticeText;

  /**
   * The cast in bind requires the view under R.id.housesell_release_battery_togle to be this
   * SwitchView type; a different switch widget under that id fails with ClassCastException.
   */
  public final SwitchView batteryToggle;

  public final EditText descriptionEt;

  /**
   * Floor end, floor start and floor total inputs are separate EditText fields, each resolved by
   * its own id, and they sit among several LinearLayout containers of the same type in the
   * constructor.
   */
  public final EditText floorEndEt;

  public final LinearLayout floorsLayout;

  public final EditText floorStartEt;

  public final LinearLayout floorTotalLayout;

  public final EditText floorTotalEt;

  public final EditText industryEt;

  public final EditText leftDayEt;

  public final LinearLayout leftDayLayout;

  public final LinearLayout lotLayout;

  public final TextView lotText;

  /**
   * Declared as plain View, so whatever widget sits under R.id.housesell_release_mb passes the
   * lookup; bind does no cast for it.
   */
  public final View mbView;

  public final LinearLayout optionLayout;

  /**
   * The LinearLayout under R.id.housesell_release_option_title, distinct from the icon and label
   * below, which come from the ids ending in _iv and _label.
   */
  public final LinearLayout optionTitleLayout;

  public final ImageView optionTitleIcon;

  public final TextView optionTitleLabel;

  public final LinearLayout optionSelectLayout;

  public final EditText roomAreaEt;

  public final LinearLayout roomAreaLayout;

  public final LinearLayout storeSelectLayout;

  public final TextView storeSelectText;

  public final EditText titleEt;

  public final EditText totalPriceEt;

  public final LinearLayout totalPriceLayout;

  /**
   * Both this field and transferFeeLayout come from ids spelled with a capital T; R field names
   * are case-sensitive, so these references must match the layout's ids exactly.
   */
  public final EditText transferFeeEt;

  public final LinearLayout transferFeeLayout;

  public final LinearLayout villageAreaLayout;

  /**
   * Like mbView, typed as plain View, so any widget under R.id.one_key_view is accepted without a
   * cast.
   */
  public final View oneKeyView;

  public final TextView releaseButtonText;

  public final LinearLayout releaseDefaultLayout;

  /**
   * Cast to MyGridView in bind, so the view under R.id.release_files_gv must be that exact type or
   * a subclass of it; a plain GridView there fails the cast.
   */
  public final MyGridView releaseFilesGrid;

  public final TextView serveInfoText;

  public final LinearLayout serveInfoLayout;

  public final MyGridView supportingFacilitiesGrid;

  public final LinearLayout supportingFacilitiesLayout;

  /**
   * Binding object built by ReleaseTipBinding.bind from the child with R.id.tip; it is the last
   * item bind resolves.
   */
  public final ReleaseTipBinding tipSection;

  /**
   * Stores each argument as given, with no null checks; bind is what guarantees they are all
   * non-null. Arguments are matched by position, and many neighbouring parameters share a type
   * (runs of EditText and LinearLayout), so swapping two of them still compiles but wires the
   * wrong view to a field.
   */
  public HouseBusinessTransferBinding(

      RelativeLayout rootView,


      TextView addressEt,

      LinearLayout addressLayout,

      TextView areaEt,

      BottomBarBinding2 bottomSection,

      CheckBox checkIv,

      DetailBinding detailSection,

      TextView oneKeyFillingTv,

      LinearLayout batteryLayout,

      TextView batteryNoticeText,

      SwitchView batteryToggle,

      EditText descriptionEt,

      EditText floorEndEt,

      LinearLayout floorsLayout,

      EditText floorStartEt,

      LinearLayout floorTotalLayout,

      EditText floorTotalEt,

      EditText industryEt,

      EditText leftDayEt,

      LinearLayout leftDayLayout,

      LinearLayout lotLayout,

      TextView lotText,

      View mbView,

      LinearLayout optionLayout,

      LinearLayout optionTitleLayout,

      ImageView optionTitleIcon,

      TextView optionTitleLabel,

      LinearLayout optionSelectLayout,

      EditText roomAreaEt,

      LinearLayout roomAreaLayout,

      LinearLayout storeSelectLayout,

      TextView storeSelectText,

      EditText titleEt,

      EditText totalPriceEt,

      LinearLayout totalPriceLayout,

      EditText transferFeeEt,

      LinearLayout transferFeeLayout,

      LinearLayout villageAreaLayout,

      View oneKeyView,

      TextView releaseButtonText,

      LinearLayout releaseDefaultLayout,

      MyGridView releaseFilesGrid,

      TextView serveInfoText,

      LinearLayout serveInfoLayout,

      MyGridView supportingFacilitiesGrid,

      LinearLayout supportingFacilitiesLayout,

      ReleaseTipBinding tipSection
  ) {
    // Assignment order does not matter because nothing here reads another field; each line copies
    // one parameter into the field of the same name.
    this.rootView = rootView;
    this.addressEt = addressEt;
    this.addressLayout = addressLayout;
    this.areaEt = areaEt;
      // Stores the BottomBarBinding2 object built in bind, not the bottom view, so this class
      // exposes the nested binding object itself.
      this.bottomSection = bottomSection;
    this.checkIv = checkIv;
      this.detailSection = detailSection;
    this.oneKeyFillingTv = oneKeyFillingTv;
    this.batteryLayout = batteryLayout;
    this.batteryNoticeText = batteryNoticeText;
    this.batteryToggle = batteryToggle;
    this.descriptionEt = descriptionEt;
    this.floorEndEt = floorEndEt;
    this.floorsLayout = floorsLayout;
    this.floorStartEt = floorStartEt;
    this.floorTotalLayout = floorTotalLayout;
    this.floorTotalEt = floorTotalEt;
    this.industryEt = industryEt;
    this.leftDayEt = leftDayEt;
    this.leftDayLayout = leftDayLayout;
    this.lotLayout = lotLayout;
    this.lotText = lotText;
    this.mbView = mbView;
    this.optionLayout = optionLayout;
    this.optionTitleLayout = optionTitleLayout;
    this.optionTitleIcon = optionTitleIcon;
    this.optionTitleLabel = optionTitleLabel;
    this.optionSelectLayout = optionSelectLayout;
    this.roomAreaEt = roomAreaEt;
    this.roomAreaLayout = roomAreaLayout;
    this.storeSelectLayout = storeSelectLayout;
    this.storeSelectText = storeSelectText;
    this.titleEt = titleEt;
    this.totalPriceEt = totalPriceEt;
    this.totalPriceLayout = totalPriceLayout;
    this.transferFeeEt = transferFeeEt;
    this.transferFeeLayout = transferFeeLayout;
    this.villageAreaLayout = villageAreaLayout;
    this.oneKeyView = oneKeyView;
    this.releaseButtonText = releaseButtonText;
    this.releaseDefaultLayout = releaseDefaultLayout;
    this.releaseFilesGrid = releaseFilesGrid;
    this.serveInfoText = serveInfoText;
    this.serveInfoLayout = serveInfoLayout;
    this.supportingFacilitiesGrid = supportingFacilitiesGrid;
    this.supportingFacilitiesLayout = supportingFacilitiesLayout;
      // The last assignment mirrors the last constructor parameter; adding a view means adding a
      // field, a parameter, an assignment and a matching argument in bind's return.
      this.tipSection = tipSection;
  }

  /**
   * Returns the same RelativeLayout held in rootView, typed narrowly so callers that need the
   * layout's root get it without a cast.
   */
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is never attached and the inflater has no parent
   * from which to build layout params for it; the caller places getRootView() into a hierarchy
   * itself.
   */
  public static HouseBusinessTransferBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException after the layout has already been inflated.
   */
  public static HouseBusinessTransferBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, so inflate
    // returns the layout's own root rather than parent; bind needs that root, because it casts it
    // to RelativeLayout and searches beneath it.
    View root = inflater.inflate(R.layout.house_activity_business_transfer_update, parent, false);
    // Attaching is done by hand after inflation, so the root still gets layout params generated
    // from parent while remaining the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when an id is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root; it must be a RelativeLayout, and every id listed below must
   * be found beneath it, or no binding is returned.
   */
  public static HouseBusinessTransferBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id just tried,
    // skipping the return and reaching the throw below. A full pass returns from inside the block,
    // so the code after it runs only on failure.
    missingId: {

                      // id is reassigned before every lookup, so it always names the latest
                      // attempt. The order of these lookups decides which id is reported when
                      // several are missing: with both check_iv and tip absent, check_iv is
                      // reported because it is tried first.
                      id = R.id.address_et;
          // findChildViewById searches beneath rootView and returns null when no view has this id.
          // A view that is found but has another type makes the cast throw ClassCastException,
          // which bypasses the missing-id report.
          TextView addressEt = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (addressEt == null) {
            break missingId;
          }

                            id = R.id.address_layout;
            LinearLayout addressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
              break missingId;
            }

                              id = R.id.area_et;
              TextView areaEt = (TextView) ViewBindings.findChildViewById(rootView, id);
              if (areaEt == null) {
                break missingId;
              }

                                id = R.id.bottom;
                // Looked up as a plain View because only its presence is checked here; its
                // contents are handled by BottomBarBinding2.bind on the next step.
                View bottom = ViewBindings.findChildViewById(rootView, id);
                if (bottom == null) {
                  break missingId;
                }
                // Called as soon as the child is found, before any later lookup, so an exception
                // from the nested bind surfaces ahead of a missing id further down this method.
                BottomBarBinding2 bottomSection = BottomBarBinding2.bind(bottom);

                                  id = R.id.check_iv;
                  CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                  if (checkIv == null) {
                    break missingId;
                  }

                                    id = R.id.detail;
                    // Same pattern as bottom: find the child as a plain View, break out if it is
                    // absent, then hand it to its own binding's bind.
                    View detail = ViewBindings.findChildViewById(rootView, id);
                    if (detail == null) {
                      break missingId;
                    }
                    DetailBinding detailSection = DetailBinding.bind(detail);

                                      id = R.id.housesell_releas_one_key_filling_tv;
                      TextView oneKeyFillingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                      if (oneKeyFillingTv == null) {
                        break missingId;
                      }

                                        id = R.id.housesell_release_battery_ly;
                        LinearLayout batteryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (batteryLayout == null) {
                          break missingId;
                        }

                                          id = R.id.housesell_release_battery_notice;
                          TextView batteryNoticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                          if (batteryNoticeText == null) {
                            break missingId;
                          }

                                            id = R.id.housesell_release_battery_togle;
                            // Cast to SwitchView, so the view found under this id must be that
                            // type; a null result still takes the break path below.
                            SwitchView batteryToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
                            if (batteryToggle == null) {
                              break missingId;
                            }

                                              id = R.id.housesell_release_desc_tv;
                              EditText descriptionEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                              if (descriptionEt == null) {
                                break missingId;
                              }

                                                id = R.id.housesell_release_floorend_et;
                                EditText floorEndEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (floorEndEt == null) {
                                  break missingId;
                                }

                                                  id = R.id.housesell_release_floors_ly;
                                  LinearLayout floorsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                  if (floorsLayout == null) {
                                    break missingId;
                                  }

                                                    id = R.id.housesell_release_floorstart_et;
                                    EditText floorStartEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (floorStartEt == null) {
                                      break missingId;
                                    }

                                                      // This id is spelled floorstotal while the next one
                                                      // is floortotal; each must match the layout's
                                                      // declared id exactly, or the R.id field does not
                                                      // exist and the code does not compile.
                                                      id = R.id.housesell_release_floorstotal_ly;
                                      LinearLayout floorTotalLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                      if (floorTotalLayout == null) {
                                        break missingId;
                                      }

                                                        id = R.id.housesell_release_floortotal_et;
                                        EditText floorTotalEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (floorTotalEt == null) {
                                          break missingId;
                                        }

                                                          id = R.id.housesell_release_industry_et;
                                          EditText industryEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                          if (industryEt == null) {
                                            break missingId;
                                          }

                                                            id = R.id.housesell_release_leftday_et;
                                            EditText leftDayEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (leftDayEt == null) {
                                              break missingId;
                                            }

                                                              id = R.id.housesell_release_leftday_ly;
                                              LinearLayout leftDayLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                              if (leftDayLayout == null) {
                                                break missingId;
                                              }

                                                                id = R.id.housesell_release_lot;
                                                LinearLayout lotLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (lotLayout == null) {
                                                  break missingId;
                                                }

                                                                  id = R.id.housesell_release_lot_tv;
                                                  TextView lotText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (lotText == null) {
                                                    break missingId;
                                                  }

                                                                    id = R.id.housesell_release_mb;
                                                    // No cast here, since mbView is typed as View; only
                                                    // a null result, meaning no view with this id, stops
                                                    // the binding.
                                                    View mbView = ViewBindings.findChildViewById(rootView, id);
                                                    if (mbView == null) {
                                                      break missingId;
                                                    }

                                                                      id = R.id.housesell_release_option_ly;
                                                      LinearLayout optionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                      if (optionLayout == null) {
                                                        break missingId;
                                                      }

                                                                        id = R.id.housesell_release_option_title;
                                                        // This id resolves to a LinearLayout, while the icon
                                                        // and label beneath it are resolved separately by
                                                        // the next two lookups, each with its own cast.
                                                        LinearLayout optionTitleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (optionTitleLayout == null) {
                                                          break missingId;
                                                        }

                                                                          id = R.id.housesell_release_option_title_iv;
                                                          ImageView optionTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                          if (optionTitleIcon == null) {
                                                            break missingId;
                                                          }

                                                                            id = R.id.housesell_release_option_title_label;
                                                            TextView optionTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (optionTitleLabel == null) {
                                                              break missingId;
                                                            }

                                                                              id = R.id.housesell_release_optionsel_ly;
                                                              LinearLayout optionSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                              if (optionSelectLayout == null) {
                                                                break missingId;
                                                              }

                                                                                id = R.id.housesell_release_roomarea_et;
                                                                EditText roomAreaEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                if (roomAreaEt == null) {
                                                                  break missingId;
                                                                }

                                                                                  id = R.id.housesell_release_roomarea_ly;
                                                                  LinearLayout roomAreaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                  if (roomAreaLayout == null) {
                                                                    break missingId;
                                                                  }

                                                                                    id = R.id.housesell_release_storesel_ly;
                                                                    LinearLayout storeSelectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (storeSelectLayout == null) {
                                                                      break missingId;
                                                                    }

                                                                                      id = R.id.housesell_release_storesel_tv;
                                                                      TextView storeSelectText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                      if (storeSelectText == null) {
                                                                        break missingId;
                                                                      }

                                                                                        id = R.id.housesell_release_title_tv;
                                                                        EditText titleEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleEt == null) {
                                                                          break missingId;
                                                                        }

                                                                                          id = R.id.housesell_release_totalprice_et;
                                                                          EditText totalPriceEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                          if (totalPriceEt == null) {
                                                                            break missingId;
                                                                          }

                                                                                            id = R.id.housesell_release_totalprice_ly;
                                                                            LinearLayout totalPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (totalPriceLayout == null) {
                                                                              break missingId;
                                                                            }

                                                                                              // Keeps the capital T of the resource name, matching
                                                                                              // the layout id exactly; the _ly id two steps below
                                                                                              // uses the same spelling.
                                                                                              id = R.id.housesell_release_Transferfee_et;
                                                                              EditText transferFeeEt = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                              if (transferFeeEt == null) {
                                                                                break missingId;
                                                                              }

                                                                                                id = R.id.housesell_release_Transferfee_ly;
                                                                                LinearLayout transferFeeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (transferFeeLayout == null) {
                                                                                  break missingId;
                                                                                }

                                                                                                  id = R.id.housesell_release_villeagearea_ly;
                                                                                  LinearLayout villageAreaLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                  if (villageAreaLayout == null) {
                                                                                    break missingId;
                                                                                  }

                                                                                                    id = R.id.one_key_view;
                                                                                    // No cast, so any widget type under
                                                                                    // R.id.one_key_view is accepted; only its absence
                                                                                    // breaks out.
                                                                                    View oneKeyView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (oneKeyView == null) {
                                                                                      break missingId;
                                                                                    }

                                                                                                      id = R.id.release_btn_tv;
                                                                                      TextView releaseButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                      if (releaseButtonText == null) {
                                                                                        break missingId;
                                                                                      }

                                                                                                        id = R.id.release_default_layout;
                                                                                        LinearLayout releaseDefaultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (releaseDefaultLayout == null) {
                                                                                          break missingId;
                                                                                        }

                                                                                                          id = R.id.release_files_gv;
                                                                                          // Cast to MyGridView; a view of another type under
                                                                                          // R.id.release_files_gv throws ClassCastException
                                                                                          // here rather than being reported as missing.
                                                                                          MyGridView releaseFilesGrid = (MyGridView) ViewBindings.findChildViewById(rootView, id);
                                                                                          if (releaseFilesGrid == null) {
                                                                                            break missingId;
                                                                                          }

                                                                                                            id = R.id.serve_info_tv;
                                                                                            TextView serveInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (serveInfoText == null) {
                                                                                              break missingId;
                                                                                            }

                                                                                                              id = R.id.serve_info_tv_ly;
                                                                                              LinearLayout serveInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                              if (serveInfoLayout == null) {
                                                                                                break missingId;
                                                                                              }

                                                                                                                id = R.id.supporting_facilities_gv;
                                                                                                // The second MyGridView lookup, with the same cast
                                                                                                // rule as release_files_gv; it is resolved before
                                                                                                // its container supporting_facilities_ly.
                                                                                                MyGridView supportingFacilitiesGrid = (MyGridView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (supportingFacilitiesGrid == null) {
                                                                                                  break missingId;
                                                                                                }

                                                                                                                  id = R.id.supporting_facilities_ly;
                                                                                                  LinearLayout supportingFacilitiesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                  if (supportingFacilitiesLayout == null) {
                                                                                                    break missingId;
                                                                                                  }

                                                                                                                    id = R.id.tip;
                                                                                                    // Last lookup; if tip is absent, id still holds
                                                                                                    // R.id.tip, so the exception below names tip.
                                                                                                    View tip = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tip == null) {
                                                                                                      break missingId;
                                                                                                    }
                                                                                                    // Nested bind for the tip child, run only after
                                                                                                    // every earlier lookup has succeeded, so it is the
                                                                                                    // final step before construction.
                                                                                                    ReleaseTipBinding tipSection = ReleaseTipBinding.bind(tip);

      // Reached only when every lookup succeeded. Arguments are passed in constructor order, and
      // this cast of rootView runs after all children were found, so a non-RelativeLayout root
      // throws ClassCastException only at this point.
      return new HouseBusinessTransferBinding((RelativeLayout) rootView,


                                                                                             addressEt,
                                                                                              addressLayout,
                                                                                              areaEt,
          bottomSection,
                                                                                              checkIv,
          detailSection,
                                                                                              oneKeyFillingTv,
                                                                                              batteryLayout,
                                                                                              batteryNoticeText,
                                                                                              batteryToggle,
                                                                                              descriptionEt,
                                                                                              floorEndEt,
                                                                                              floorsLayout,
                                                                                              floorStartEt,
                                                                                              floorTotalLayout,
                                                                                              floorTotalEt,
                                                                                              industryEt,
                                                                                              leftDayEt,
                                                                                              leftDayLayout,
                                                                                              lotLayout,
                                                                                              lotText,
                                                                                              mbView,
                                                                                              optionLayout,
                                                                                              optionTitleLayout,
                                                                                              optionTitleIcon,
                                                                                              optionTitleLabel,
                                                                                              optionSelectLayout,
                                                                                              roomAreaEt,
                                                                                              roomAreaLayout,
                                                                                              storeSelectLayout,
                                                                                              storeSelectText,
                                                                                              titleEt,
                                                                                              totalPriceEt,
                                                                                              totalPriceLayout,
                                                                                              transferFeeEt,
                                                                                              transferFeeLayout,
                                                                                              villageAreaLayout,
                                                                                              oneKeyView,
                                                                                              releaseButtonText,
                                                                                              releaseDefaultLayout,
                                                                                              releaseFilesGrid,
                                                                                              serveInfoText,
                                                                                              serveInfoLayout,
                                                                                              supportingFacilitiesGrid,
                                                                                              supportingFacilitiesLayout,
          tipSection
      );
    }
    // getResourceName returns the full name of the failed id in package:type/entry form, so a
    // missing tip view yields a name ending in id/tip; an id unknown to the resources would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind need no throws clause; concat appends
    // the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
