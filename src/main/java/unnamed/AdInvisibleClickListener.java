/*
 * Click handler that reports an ad click to AdManager using the view's Integer tag, then makes the
 * view INVISIBLE so it still keeps its layout space.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.DockerApplication;

final class AdInvisibleClickListener implements View.OnClickListener{
	
	final View view;
	AdInvisibleClickListener(View view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		try{
			Integer mid = (Integer)view.getTag();
			AdManager.getInstance(DockerApplication.getAppContext()).notifyClick(mid);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		view.setVisibility(View.INVISIBLE);
	}
	
}
