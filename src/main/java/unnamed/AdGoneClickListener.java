/*
 * Click handler that reports a click on an ad view to AdManager, using that view's Integer tag as
 * the id, then removes the view from layout with GONE.
 */
package unnamed;

import android.view.View;

import com.qihoo.magic.DockerApplication;

final class AdGoneClickListener implements View.OnClickListener{
	
	final View view;
	AdGoneClickListener(View view){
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
		
		view.setVisibility(View.GONE);
	}
	
}
