document.body.className="news-detail";
