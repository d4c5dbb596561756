package fr.evdebex.souvenirs.view;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.evdebex.souvenirs.PanoViewerActivity;
import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.databinding.ImageElementViewBinding;
import fr.evdebex.souvenirs.databinding.ImagePanoElementViewBinding;
import fr.evdebex.souvenirs.databinding.ShowItemPageListBinding;
import fr.evdebex.souvenirs.databinding.TextElementViewBinding;
import fr.evdebex.souvenirs.databinding.VideoElementViewBinding;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.AudioElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageDiffUtilCallback;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.PaintElementViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;
import fr.evdebex.souvenirs.viewmodel.VideoElementViewModel;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per page. The element views inside each row are rebuilt from that page's element
 * LiveData instead of being recycled per element.
 */
public class ShowPageListAdapter extends RecyclerView.Adapter<ShowPageListAdapter.ViewHolder> {

    private ArrayList<PageViewModel> mPages = new ArrayList<>();

    private AlbumViewModel albumViewModel;
    private Fragment mFragment;

    /**
     * A null list is ignored and the current pages stay. The diff is computed against the old list
     * before the swap and dispatched after it, so getItemCount already reports the new size when
     * RecyclerView applies the updates.
     */
    public void updateList(ArrayList<PageViewModel> pages) {
        if(pages==null) return;

        DiffUtil.DiffResult diffResult=DiffUtil.calculateDiff(new PageDiffUtilCallback(mPages,pages));
        mPages = pages;
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Takes only the LiveData's current value and does not observe it. Later changes must arrive
     * through updateList. A null value leaves the list empty.
     */
    public ShowPageListAdapter(LiveData<ArrayList<PageViewModel>> lmPages, Fragment frag, AlbumViewModel album) {
        if(lmPages.getValue()!=null)
            mPages=lmPages.getValue();
        mFragment = frag;
        albumViewModel=album;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShowItemPageListBinding binding= DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.show_item_page_list,parent,false);
        binding.setLifecycleOwner(mFragment);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowPageListAdapter.ViewHolder holder, int position) {
        holder.bind(albumViewModel);

        // A recycled row stops following the page it showed before.
        if (holder.mElements != null) {
            holder.mElements.removeObserver(holder.mElementsObserver);
        }
        holder.mElements = mPages.get(position).getLdElements();
        // Every emission clears the page layout and inflates one view per element again, so
        // element views hold no state across changes to the list.
        holder.mElementsObserver = elements->
            {
                ViewGroup layout = holder.itemView.findViewById(R.id.page_layout);
                layout.removeAllViewsInLayout();

                // A null element list leaves the page empty after the clear above.
                if (elements != null) {
                    LayoutInflater layoutInflater = LayoutInflater.from(layout.getContext());
                    for (ElementViewModel element: elements) {
                        // This is an exact class match, unlike the instanceof tests for video and
                        // image. A subclass of TextElementViewModel does not take this branch.
                        if(element.getClass() == TextElementViewModel.class) {
                            TextElementViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.text_element_view, layout,false);
                            binding.setLifecycleOwner(mFragment);
                            binding.setElement((TextElementViewModel) element);
                            // The album is set after this immediate pass, so expressions that
                            // depend on it are applied at the next binding pass.
                            binding.executePendingBindings();
                            binding.setAlbum(albumViewModel);
                            layout.addView(binding.getRoot());
                        } else if (element instanceof VideoElementViewModel) {
                            VideoElementViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.video_element_view, layout,false);
                            binding.setLifecycleOwner(mFragment);
                            @NonNull VideoElementViewModel videoVM = (VideoElementViewModel) element;
                            binding.setElement(videoVM);
                            binding.executePendingBindings();
                            // Every new path is pushed into the VideoView, so a path change
                            // reloads the player.
                            videoVM.getVideoPath().observe(mFragment,binding.imageVideoview::setVideoPath);
                            // true starts or resumes playback and false pauses it. The player
                            // follows this LiveData and not its own state.
                            videoVM.getIsPlaying().observe(mFragment,(isPlaying)-> {
                                if(isPlaying) {
                                    //Si déjà touché le player a son état de pause voir comment on le relance
                                    if(binding.imageVideoview.isPlaying()) {
                                        binding.imageVideoview.resume();
                                    } else {
                                        binding.imageVideoview.start();
                                    }
                                }
                                else {
                                    binding.imageVideoview.pause();
                                }
                            });
                            binding.imageVideoview.setOnClickListener((v)->
                            {
                                // The path is read when the view is tapped, so the latest value is
                                // used. A null path makes new File throw. A file outside the
                                // provider's configured paths makes getUriForFile throw
                                // IllegalArgumentException.
                                Intent intent=new Intent();
                                //On renseigne l'application qui devra prendre en charge notre intent
                                //soit une App de view capable d'afficher ce type de média fixé dans le type du contenu
                                intent.setAction(Intent.ACTION_VIEW);
                                //Spécifie les autorisations d'application à ajouter avec
                                // l'Uri indiquée par Intent.setData (seulement applicables lorsqu'un Uri
                                // est donnée avec Intent.setData. Vous pouvez fournir READ, WRITE ou lES DEUX)
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                //On défini l'Uri et le type de média à afficher :
                                intent.setDataAndType(FileProvider.getUriForFile(
                                        mFragment.getContext(),
                                        //L'authority est unique identifiant ce que peut prendre en charge
                                        // ce content provider et qui correspond à l'identifiant utilisé dans
                                        // AndroidManifest pour le <provider> source de cet Uri.
                                        mFragment.getContext().getPackageName()+".provider",
                                        new File(videoVM.getVideoPath().getValue())),
                                        "video/*");
                                // On démarre l'activité par une App de visu (appli pas définie dans ce cas) :
                                mFragment.getActivity().startActivity(intent);
                            });

                            // Observed with the view lifecycle owner, unlike the other observers
                            // here, which use the fragment.
                            videoVM.getZoom().observe(mFragment.getViewLifecycleOwner(),(zoom)->{
                                // Only zoom 100 installs the scaling. Any other value removes a
                                // pending listener, so the next prepare applies no scale.
                                if(zoom == 100){
                                    binding.imageVideoview.setOnPreparedListener((mp)->{
                                        float videoWidth = mp.getVideoWidth();
                                        float videoHeight = mp.getVideoHeight();
                                        // Video 1920x1080 gives 1.778. In a 1080x1080 view the
                                        // ratio is 1.778, and both axes are scaled by 1.778. Video
                                        // 1080x1920 gives 0.5625, and both axes are scaled by
                                        // 1/0.5625 = 1.778. Either way the scale is at least 1 and
                                        // the aspect ratio is kept.
                                        float videoProportion = videoWidth / videoHeight;
                                        float screenProportion = (float)binding.imageVideoview.getWidth() / binding.imageVideoview.getHeight();
                                        float ratio = (videoProportion / screenProportion);
                                        if(ratio >= 1.0f) {
                                            //Vidéo proportionnellement plus large que la vue :
                                            //on agrandit l'image sur les deux axes avec le ratio
                                            binding.imageVideoview.setScaleX(ratio);
                                            binding.imageVideoview.setScaleY(ratio);
                                        }
                                        else {
                                            //Vidéo proportionnellement plus haute que la vue :
                                            //on agrandit sur les deux axes avec le ratio inverse
                                            binding.imageVideoview.setScaleX(1.0f/ratio);
                                            binding.imageVideoview.setScaleY(1.0f/ratio);
                                        }

                                        // The listener removes itself, so the scaling runs only on
                                        // the first prepare after zoom becomes 100.
                                        binding.imageVideoview.setOnPreparedListener(null);
                                    });
                                } else {
                                    binding.imageVideoview.setOnPreparedListener(null);
                                }
                            });
                            layout.addView(binding.getRoot());
                        } else if (element instanceof ImageElementViewModel) {
                            ImageElementViewModel imageViewModel=(ImageElementViewModel) element;
                            // Panoramas use their own layout and open in PanoViewerActivity
                            // instead of an external viewer.
                            if(imageViewModel.getIsPano()){
                                ImagePanoElementViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.image_pano_element_view, layout,false);
                                binding.setLifecycleOwner(mFragment);
                                binding.setElement(imageViewModel);
                                binding.executePendingBindings();
                                // This is the fragment, which was set just above. A null path
                                // makes new File throw.
                                imageViewModel.getImagePath().observe(binding.getLifecycleOwner(),(path) -> {
                                    binding.imagePanoview.setPanoUri(Uri.fromFile(new File(path)));
                                });

                                // Paint elements get no click listener, so tapping them opens
                                // nothing.
                                if(element.getClass() != PaintElementViewModel.class) {
                                    binding.imagePanoview.setOnClickListener((v) ->
                                    {
                                        Intent intent = new Intent();
                                        //Le panorama est affiché par PanoViewerActivity
                                        intent.setClass(mFragment.getContext().getApplicationContext(), PanoViewerActivity.class);
                                        // The explicit class fixes the target to
                                        // PanoViewerActivity, so no chooser is involved.
                                        intent.setAction(Intent.ACTION_SEND);
                                        //Spécifie les autorisations d'application à ajouter avec
                                        // l'Uri indiquée par Intent.setData (seulement applicables lorsqu'un Uri
                                        // est donnée avec Intent.setData. Vous pouvez fournir READ, WRITE ou lES DEUX)
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        //On défini l'Uri du média à afficher :
                                        Uri uri = FileProvider.getUriForFile(mFragment.getContext(),
                                                //L'authority est unique identifiant ce que peut prendre en charge
                                                // ce content provider et qui correspond à l'identifiant utilisé dans
                                                // AndroidManifest pour le <provider> source de cet Uri.
                                                mFragment.getContext().getPackageName() + ".provider",
                                                new File(imageViewModel.getImagePath().getValue()));
                                        // setType clears any data URI. None is set here, and the
                                        // URI travels as EXTRA_STREAM.
                                        intent.setType("application/vnd.google.panorama360+jpg");
                                        //L'Uri est transmise à l'activité par l'extra EXTRA_STREAM
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);

                                        // On ouvre le panorama dans une nouvelle activité :
                                        mFragment.getActivity().startActivity(intent);
                                    });
                                }
                                layout.addView(binding.getRoot());

                            } else {
                                ImageElementViewBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.image_element_view, layout, false);
                                // Unlike the text and pano paths, the album is set before
                                // executePendingBindings, so it is applied in the immediate pass.
                                binding.setElement(imageViewModel);
                                binding.setAlbum(albumViewModel);
                                binding.setLifecycleOwner(mFragment);
                                binding.executePendingBindings();
                                // Paint elements stay non-clickable here as well, so no external
                                // viewer is launched for them.
                                if (element.getClass() != PaintElementViewModel.class) {
                                    binding.imageImageview.setOnClickListener((v) ->
                                    {
                                        Intent intent = new Intent();
                                        //On renseigne l'application qui devra prendre en charge notre intent
                                        //soit une App de view capable d'afficher ce type de média fixé dans le type du contenu
                                        intent.setAction(Intent.ACTION_VIEW);
                                        //Spécifie les autorisations d'application à ajouter avec
                                        // l'Uri indiquée par Intent.setData (seulement applicables lorsqu'un Uri
                                        // est donnée avec Intent.setData. Vous pouvez fournir READ, WRITE ou lES DEUX)
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        //On défini l'Uri et le type de média à afficher :
                                        intent.setDataAndType(FileProvider.getUriForFile(
                                                mFragment.getContext(),
                                                //L'authority est unique identifiant ce que peut prendre en charge
                                                // ce content provider et qui correspond à l'identifiant utilisé dans
                                                // AndroidManifest pour le <provider> source de cet Uri.
                                                mFragment.getContext().getPackageName()+".provider",
                                                new File(imageViewModel.getImagePath().getValue())),
                                                "image/*");
                                        // On démarre l'activité par une App de view :
                                        mFragment.getActivity().startActivity(intent);
                                    });

                                }
                                layout.addView(binding.getRoot());
                            }
                        } else if (element.getClass() == AudioElementViewModel.class) {
                            //Les éléments audio ne sont pas affichés dans la page
                        } else { //Element standard
                            //Ici on devrait pouvoir décider de l'élément générique par défaut.
                            layoutInflater.inflate(R.layout.unknown_element_view,layout,true);
                        }

                    }
                }
            };
        holder.mElements.observe(mFragment, holder.mElementsObserver);
    }


    @Override
    public int getItemCount() {
        // Exactly one row per page, with no header or footer rows.
        return mPages.size();
    }

    /**
     * Keeps the row binding and the observer of the page it shows. bind only sets the album, and
     * the page's elements are filled by that observer, set in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ShowItemPageListBinding mBinding;
        private LiveData<ArrayList<ElementViewModel>> mElements;
        private Observer<ArrayList<ElementViewModel>> mElementsObserver;

        public ViewHolder(final ShowItemPageListBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(AlbumViewModel album) {
            // The album is bound on every rebind, so a recycled row never shows the previous album
            // state.
            mBinding.setAlbum(album);
            mBinding.executePendingBindings();
        }
    }
}
