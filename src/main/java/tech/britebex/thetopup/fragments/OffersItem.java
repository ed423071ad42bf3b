/*
 * Each factory puts one serializable model into the fragment's arguments, under a key of its own.
 * onCreateView checks the mobile key first and falls back to the DTH key, choosing the matching
 * adapter. The host activity becomes the listener in onAttach, which runs before onCreateView.
 * That listener is handed to the adapter, so a tapped offer's amount reaches the host. onDetach
 * drops the listener and releases the bound view.
 */
package tech.britebex.thetopup.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import tech.britebex.thetopup.R;
import tech.britebex.thetopup.adapters.DTHRechargeOffersItemAdapter;
import tech.britebex.thetopup.adapters.MobileRechargeOffersItemAdapter;
import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.model.DTHOfferPojo;
import tech.britebex.thetopup.network.model.OfferParentModel;

/**
 * The offers of one category: a mobile category (OfferParentModel) or a DTH one (DTHOfferPojo).
 */
public class OffersItem extends Fragment {
    /**
     * Bound in onCreateView and released through unbinder in onDetach.
     */
    @BindView(R.id.offerRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Set in onAttach before onCreateView runs, so the adapter always receives the host here.
     */
    private OnFragmentInteractionListener mListener;
    private Unbinder unbinder;

    /**
     * Models are passed through arguments because the arguments bundle is restored when the system
     * recreates the fragment, while constructor values are not.
     */
    public static OffersItem newInstance(OfferParentModel category) {
        OffersItem fragment = new OffersItem();
        Bundle args = new Bundle();
        args.putSerializable(Constants.OFFER_CATEGORY_ITEM, category);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The DTH model goes under a different key, so onCreateView can tell the two kinds apart.
     */
    public static OffersItem newInstance(DTHOfferPojo offer) {
        OffersItem fragment = new OffersItem();
        Bundle args = new Bundle();
        args.putSerializable(Constants.DTH_OFFER, offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // getSerializable gives null when the mobile key is absent, and that null is what marks a
        // DTH page.
        OfferParentModel category = (OfferParentModel) getArguments().getSerializable(Constants.OFFER_CATEGORY_ITEM);
        if (category != null) {
            mRecyclerView.setAdapter(new MobileRechargeOffersItemAdapter(category.getOfferElementList(), getActivity(), mListener));
        } else {
            DTHOfferPojo offer = (DTHOfferPojo) getArguments().getSerializable(Constants.DTH_OFFER);
            // The rows come from the offer's plan data list.
            mRecyclerView.setAdapter(new DTHRechargeOffersItemAdapter(offer.getPlan().getData(), getActivity(), mListener));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Told the amount of the offer that was tapped.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String amount);
    }
}
